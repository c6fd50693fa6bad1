/*
 * Turns bracketed emoticon codes in message text into inline images, or into a fixed placeholder
 * for push text. Both public converters find candidates with the same regex, a '[' then up to four
 * characters then ']', and record each match's text and offsets in MsgBiaoQing objects.
 * ParseBiaoQText looks each match up through GetListItemRes, which scans the table built by
 * GetList, and covers known codes with an ImageSpan. ReplaceBiaoQingForPush replaces every match
 * without looking at the table.
 */
package com.dorlavel.sqnet.datatype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.dorlavel.sqnet.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BiaoQingRes {

	/**
	 * Example: "hi[:D]" gives one match at 2..6 with the text "[:D]", which maps to
	 * R.drawable.ee_2 and is drawn as a textSize-by-textSize square over those four characters;
	 * bracketed text not in the table stays plain.
	 */
	public static SpannableString ParseBiaoQText(Context ctx, String text, int textSize) {
		// Matches are collected first and spans applied afterwards; find resumes after the
		// previous match's end, so matches never overlap.
		List<MsgBiaoQing> listBiao = new ArrayList<MsgBiaoQing>();
		// 正则匹配符合条件的字符串
		String partern = "\\[.{0,4}\\]";
		// 编译正则表达式
		Pattern pattern = Pattern.compile(partern);
		// 指定要匹配的字符序列
		Matcher matcher = pattern.matcher(text);

		// 此处find（）每次被调用后，会偏移到下一个匹配
		while (matcher.find()) {
			// 获取匹配后的结果
			String bStr = matcher.group();
			int bStart = matcher.start();// 起始索引
			int bEnd = matcher.end();// 结束索引

			MsgBiaoQing bq = new MsgBiaoQing(bStr, bStart, bEnd);
			listBiao.add(bq);
		}

		// The SpannableString keeps the original characters and spans only change how ranges are
		// drawn, so the matcher's offsets stay valid.
		SpannableString spanString = new SpannableString(text);

		for (MsgBiaoQing biaoQing : listBiao) {
			Integer res = GetListItemRes(biaoQing.GetText());
			if (res == null) {
				continue;
			}

			Drawable drawable = ctx.getResources().getDrawable(res);
			// ImageSpan draws the drawable at its bounds, so they must be set; sizing them to
			// textSize keeps the icon in line with the text.
			drawable.setBounds(0, 0, textSize, textSize);
			ImageSpan span = new ImageSpan(drawable);
			spanString.setSpan(span, biaoQing.GetStart(), biaoQing.GetEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		}
		return spanString;
	}

	// 推送消息替换掉表情
	public static String ReplaceBiaoQingForPush(String text) {
		List<MsgBiaoQing> listBiao = new ArrayList<MsgBiaoQing>();
		// 正则匹配符合条件的字符串
		String partern = "\\[.{0,4}\\]";
		// 编译正则表达式
		Pattern pattern = Pattern.compile(partern);
		// 指定要匹配的字符序列
		Matcher matcher = pattern.matcher(text);

		// 此处find（）每次被调用后，会偏移到下一个匹配
		while (matcher.find()) {
			// 获取匹配后的结果
			String bStr = matcher.group();
			int bStart = matcher.start();// 起始索引
			int bEnd = matcher.end();// 结束索引

			MsgBiaoQing bq = new MsgBiaoQing(bStr, bStart, bEnd);
			listBiao.add(bq);
		}
		// Replacing from the last match backward keeps earlier offsets valid while lengths change.
		// For example, "a[:D]b[x]" matches at 1..5 and 6..9; replacing 6..9 first and then 1..5
		// gives "a[表情]b[表情]". Codes that are not in GetList are replaced too.
		StringBuilder stringBuilder = new StringBuilder(text);
		// 从后面开始替换
		for (int i = listBiao.size() - 1; i >= 0; i--) {
			MsgBiaoQing biao_ = listBiao.get(i);
			stringBuilder.replace(biao_.GetStart(), biao_.GetEnd(), "[表情]");
		}
		return stringBuilder.toString();
	}

	/**
	 * Rebuilds the whole 60-entry table on each call and returns the resource of the first key
	 * that equals the text exactly, or null when none does; ParseBiaoQText skips a match when it
	 * gets null.
	 */
	public static Integer GetListItemRes(String key) {
		List<QuicklyPicData> list = GetList();
		for (int i = 0; i < list.size(); i++) {
			if (key.equals(list.get(i).getKey())) {
				return list.get(i).getResID();
			}
		}
		return null;
	}

	/**
	 * Pairs one code with a drawable id.
	 */
	public static QuicklyPicData setListItem(String key, Integer id) {
		QuicklyPicData data = new QuicklyPicData();
		data.setKey(key);
		data.setResID(id);
		return data;
	}

	/**
	 * Each call returns a new list in ee_1..ee_60 order. Every key has one to four characters
	 * inside its brackets (e.g. "[(:A)]" has four), so every key can be matched by the parse
	 * regex.
	 */
	public static List<QuicklyPicData> GetList() {
		List<QuicklyPicData> list = new ArrayList<QuicklyPicData>();
		list.add(setListItem("[):]", R.drawable.ee_1));
		list.add(setListItem("[:D]", R.drawable.ee_2));
		list.add(setListItem("[;)]", R.drawable.ee_3));
		list.add(setListItem("[:-o]", R.drawable.ee_4));
		list.add(setListItem("[:p]", R.drawable.ee_5));
		list.add(setListItem("[(H)]", R.drawable.ee_6));
		list.add(setListItem("[:@]", R.drawable.ee_7));
		list.add(setListItem("[:s]", R.drawable.ee_8));
		list.add(setListItem("[:$]", R.drawable.ee_9));
		list.add(setListItem("[:(]", R.drawable.ee_10));
		list.add(setListItem("[:'(]", R.drawable.ee_11));
		list.add(setListItem("[:|]", R.drawable.ee_12));
		list.add(setListItem("[(a)]", R.drawable.ee_13));
		list.add(setListItem("[8o|]", R.drawable.ee_14));
		list.add(setListItem("[8-|]", R.drawable.ee_15));
		list.add(setListItem("[+o(]", R.drawable.ee_16));
		list.add(setListItem("[<o)]", R.drawable.ee_17));
		list.add(setListItem("[|-)]", R.drawable.ee_18));
		list.add(setListItem("[*-)]", R.drawable.ee_19));
		list.add(setListItem("[:-#]", R.drawable.ee_20));
		list.add(setListItem("[:-*]", R.drawable.ee_21));
		list.add(setListItem("[^o)]", R.drawable.ee_22));
		list.add(setListItem("[8-)]", R.drawable.ee_23));
		list.add(setListItem("[(|)]", R.drawable.ee_24));
		list.add(setListItem("[(u)]", R.drawable.ee_25));
		list.add(setListItem("[(S)]", R.drawable.ee_26));
		list.add(setListItem("[(*)]", R.drawable.ee_27));
		list.add(setListItem("[(#)]", R.drawable.ee_28));
		list.add(setListItem("[(R)]", R.drawable.ee_29));
		list.add(setListItem("[({)]", R.drawable.ee_30));
		list.add(setListItem("[(})]", R.drawable.ee_31));
		list.add(setListItem("[(k)]", R.drawable.ee_32));
		list.add(setListItem("[(F)]", R.drawable.ee_33));
		list.add(setListItem("[(W)]", R.drawable.ee_34));
		list.add(setListItem("[(D)]", R.drawable.ee_35));
		list.add(setListItem("[(:A)]", R.drawable.ee_36));
		list.add(setListItem("[(:B)]", R.drawable.ee_37));
		list.add(setListItem("[(:C)]", R.drawable.ee_38));
		list.add(setListItem("[(:D)]", R.drawable.ee_39));
		list.add(setListItem("[(:E)]", R.drawable.ee_40));
		list.add(setListItem("[(:F)]", R.drawable.ee_41));
		list.add(setListItem("[(:G)]", R.drawable.ee_42));
		list.add(setListItem("[(:H)]", R.drawable.ee_43));
		list.add(setListItem("[(:I)]", R.drawable.ee_44));
		list.add(setListItem("[(:J)]", R.drawable.ee_45));
		list.add(setListItem("[(:K)]", R.drawable.ee_46));
		list.add(setListItem("[(:L)]", R.drawable.ee_47));
		list.add(setListItem("[(:M)]", R.drawable.ee_48));
		list.add(setListItem("[(:N)]", R.drawable.ee_49));
		list.add(setListItem("[(:O)]", R.drawable.ee_50));
		list.add(setListItem("[(:P)]", R.drawable.ee_51));
		list.add(setListItem("[(:Q)]", R.drawable.ee_52));
		list.add(setListItem("[(:R)]", R.drawable.ee_53));
		list.add(setListItem("[(:S)]", R.drawable.ee_54));
		list.add(setListItem("[(:T)]", R.drawable.ee_55));
		list.add(setListItem("[(:U)]", R.drawable.ee_56));
		list.add(setListItem("[(:V)]", R.drawable.ee_57));
		list.add(setListItem("[(:W)]", R.drawable.ee_58));
		list.add(setListItem("[(:X)]", R.drawable.ee_59));
		list.add(setListItem("[(:Z)]", R.drawable.ee_60));

		return list;
	}

}
