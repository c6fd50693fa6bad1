/*
 * Hosts several child activities inside one container view and switches between them by index.
 * Each child is registered with the local activity manager under "PageActivity" plus its index.
 * initPages must run first, because it stores the container and the index-to-intent map that
 * SwitchActivity reads. The other public methods look up a started child by that same id and call
 * into the basic-info page (index 0) or the friend-condition page (index 2).
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageSwitchActivity extends ActivityGroup {
	
	/**
	 * 当前页面位置
	 */
	private int currentIndex = -1;
	
	/**
	 * 页面切换Intents集合
	 */
	private Map<Integer, Intent> intentMap = null;
	
	/** 
	 * 页面切换Container 
	 */
    private ViewGroup container = null;
	
    
	/**
	 * 初始化页面
	 * @param container 子页面容器
	 * @param intentList 子页面Intent列表
	 */
	protected void initPages(ViewGroup container, List<Intent> intentList) {
		this.container = container;
		// Keys run 0..n-1 in list order, so three intents become pages 0, 1 and 2, matching the
		// ids used by every other method here.
		this.intentMap = new HashMap<Integer, Intent>();
		int i = 0;
		for (Intent item : intentList) {
			intentMap.put(i++, item);
		}
		// With no intents the map is set to null instead of being kept empty.
		if (i == 0) {
			intentMap = null;
		}
	}
	
	/**
	 * 切换页面
	 * @param id 页面序号
	 */
	public void SwitchActivity(int id){
        //要切换的页面存在，且与当前显示页面不同
		if (id < intentMap.size()
				&& id != currentIndex) {
			// A child already started under this id is reused by toggling visibility; otherwise it
			// is started for the first time and its window is added to the container.
			Intent intent = intentMap.get(id);
	        String newid = "PageActivity" + id;
	        Activity findactv = getLocalActivityManager().getActivity(newid);
	        if(findactv != null){
	        	//使用ActivityManager容器中存在的Activity
	        	String curid = "PageActivity" + currentIndex;
	        	// The shown page is found through the id built from currentIndex, so currentIndex
	        	// must always match the page that is visible.
	        	Activity actv = getLocalActivityManager().getActivity(curid);
	        	//当前页面不是要切换的页面
	        	if(!actv.equals(findactv)) {
	        		//隐藏当前页面
	        		View childview = actv.getWindow().getDecorView();
		        	childview.setVisibility(View.GONE);
		        	//显示要切换的页面
		        	childview = findactv.getWindow().getDecorView();
		        	childview.setVisibility(View.VISIBLE);
		        	//更新当前页面
		        	currentIndex = id;
		        	// Reorder-to-front makes startActivity bring the existing child forward
		        	// instead of creating another instance under the same id.
		        	intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		        	//将已存在的Activity移到前台
		        	getLocalActivityManager().startActivity(newid, intent);
			    }
	        }else{
	        	//第一次需要new出来的Activity 
        		Activity actv = getLocalActivityManager().getCurrentActivity();
        		//第一次切换时，actv为null
        		if (actv != null) {
        			//隐藏当前页面
        			actv.getWindow().getDecorView().setVisibility(View.GONE);
        		}
        		//启动新页面并加入容器
	        	Window subActivity = getLocalActivityManager().startActivity(newid, intent);
	            // The new child's decor view fills the container in both dimensions; later
	            // switches to it only change its visibility.
	            container.addView(subActivity.getDecorView(), 
	            		ViewGroup.LayoutParams.MATCH_PARENT,
	            		ViewGroup.LayoutParams.MATCH_PARENT);
            	currentIndex = id;
	        }
		}
	}
	
	/**
	 * 发送更新确认请求
	 * @param id 页面序号
	 */
	public void sendUpdateReq(int id){
		Intent intent = intentMap.get(id);
        String newid = "PageActivity" + id;
        Activity findactv = getLocalActivityManager().getActivity(newid);
        switch(id) {
        	case 0:
        		//更新基本信息页信息
        		PersonalInfoBasicActivity actvSelf = (PersonalInfoBasicActivity)findactv;
        		actvSelf.sendUpdateReq();
        	break;
        	case 2:
        		//更新交友条件信息
        		PersonalInfoConditionActivity actvFriend = (PersonalInfoConditionActivity)findactv;
        		actvFriend.sendUpdateFriendConditionReq();
        	break;
        	default:
        	break;
        }
	}
	
	/**
	 * 取得基本信息完整度
	 * @param id 页面序号
	 * @return 完整度，非基本信息页时为空字符串
	 */
	public String getPercentage(int id) {
		String strPercentage = "";
		String newid = "PageActivity" + id;
		Activity findactv = getLocalActivityManager().getActivity(newid);
        // Only page 0 reports completeness; every other id returns the empty string.
        if (id == 0) {
        	//基本信息页面返回完整度
        	strPercentage = ((PersonalInfoBasicActivity)findactv).percentage;
        } 
		return strPercentage;
	}

}
