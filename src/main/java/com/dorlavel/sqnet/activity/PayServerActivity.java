/*
 * Shows a menu of membership types that is built locally, with no network request. A tap opens the
 * matching purchase page, and a separate text view opens the promotion page. The list has RED then
 * BLUE, so RED is row 0 and BLUE is row 1. If the activity gets a new intent, it closes itself.
 */
package com.dorlavel.sqnet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.datatype.DiamondMemberDesci;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServerTypeAdapter;

public class PayServerActivity extends BasicActivity implements OnClickListener
{
	private ImageView goBackButton = null;
	private TextView titleView = null;

	private TextView toHotView = null; // 热点

	private ListView serverListView = null; // 服务列表
	/**
	 * Created in onCreate before fillServerTypes, and read by the item click listener to look up
	 * the tapped type.
	 */
	private ServerTypeAdapter serverAdapter = null; // 服务类型适配器

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.pay_server_page);

		goBackButton = (ImageView) findViewById(R.id.topbarIvGoBack);
		goBackButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.topbarTvTitle);

		toHotView = (TextView) this.findViewById(R.id.payserverTvToHot);
		toHotView.setOnClickListener(this);

		serverListView = (ListView) this.findViewById(R.id.payserverLvServer);
		// Item children do not take focus, so taps reach the list's item click listener.
		serverListView.setItemsCanFocus(false);
		serverListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		serverListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The type strings must match those set in fillServerTypes. A type with no
				// branch here does nothing on tap.
				String cData = serverAdapter.getItem(position).getType();
				if(cData.equals("HOT")){ // 热点服务
					Intent theIntent = new Intent(PayServerActivity.this, PayHotActivity.class);
					PayServerActivity.this.startActivity(theIntent);
				}
				else if(cData.equals("RED")){ // 红钻
					Intent theIntent = new Intent(PayServerActivity.this, PayServerRedActivity.class);
					PayServerActivity.this.startActivity(theIntent);
				}
				else if(cData.equals("BLUE")){ // 蓝钻
					Intent theIntent = new Intent(PayServerActivity.this, PayServerBlueActivity.class);
					PayServerActivity.this.startActivity(theIntent);
				}
			}
		});

		titleView.setText("购买服务");
		// The adapter must exist before fillServerTypes runs, because that method fills it.
		serverAdapter = new ServerTypeAdapter(PayServerActivity.this);
		serverListView.setAdapter(serverAdapter);

		fillServerTypes();
	}
	
	@Override
	public void onClick(View v)
	{
		if (v == goBackButton)
		{
			this.finish();
		}
		else if (v == toHotView) // 进入活动专区
		{
			// Opens the same page as a HOT type row does in the list listener.
			Intent theIntent = new Intent(PayServerActivity.this, PayHotActivity.class);
			PayServerActivity.this.startActivity(theIntent);
		}
	}

	private void fillServerTypes()
	{
		// Only the type string is set on each entry; the adapter draws each row from that string.
		List<DiamondMemberDesci> types=new ArrayList<DiamondMemberDesci>();
		
		DiamondMemberDesci type1=new DiamondMemberDesci();
		type1.setType("RED");
		types.add(type1);
		
		DiamondMemberDesci type2=new DiamondMemberDesci();
		type2.setType("BLUE");
		types.add(type2);
		
		serverAdapter.setList(types);
		// Tells the list to redraw after the adapter's data has been swapped.
		serverAdapter.notifyDataSetChanged();
		
	}

	/**
	 * Left empty because this page sends no network request.
	 */
	@Override
	public void ReqCallBack(Object theRsp)
	{
	}
	
	@Override
    protected void onNewIntent(Intent intent)
    {
        // Calls super first and then closes the page.
        super.onNewIntent(intent);
        
        // 再次启动时关闭当前页面
        this.finish();
    }
}
