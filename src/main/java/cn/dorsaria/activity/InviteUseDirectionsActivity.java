/*
 * Static help page with four collapsible sections. onCreate fills each section's text once, and
 * onClick toggles a section when its header layout is tapped. Each section keeps its own expanded
 * flag, which decides the icon and the text visibility on the next tap. The back icon finishes the
 * activity. No requests are sent, so the response callbacks stay empty.
 */
package cn.dorsaria.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorsaria.util.LogUtil;

import com.dorlavel.sqnet.R;

public class InviteUseDirectionsActivity extends BasicActivity implements View.OnClickListener{
	
    private static final String logTag = LogUtil.makeLogTag(InviteUseDirectionsActivity.class);
    
    private ImageView backView;
    
    /**
     * Each numbered group has a tappable header layout, an open/close icon and body text; only the
     * header has a click listener.
     */
    private LinearLayout invite1Layout;
    private ImageView openClose1View;
    private TextView invite1Text;
    
    private LinearLayout invite2Layout;
    private ImageView openClose2View;
    private TextView invite2Text;
    
    private LinearLayout invite3Layout;
    private ImageView openClose3View;
    private TextView invite3Text;
    
    private LinearLayout invite4Layout;
    private ImageView openClose4View;
    private TextView invite4Text;
    
    /**
     * The flags start false, so the first tap on any header expands it (icon msg_8, text visible,
     * flag true). They change only in onClick and are never read back from the views.
     */
    private boolean expanded1 = false;
    private boolean expanded2 = false;
    private boolean expanded3 = false;
    private boolean expanded4 = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_use_directions);
		
		backView = (ImageView) findViewById(R.id.iudIvBack);
		backView.setOnClickListener(this);
        
		invite1Layout = (LinearLayout) findViewById(R.id.iudLlInvite1);
		invite1Layout.setOnClickListener(this);
		openClose1View = (ImageView) findViewById(R.id.iudIvOpenClose1);
		invite1Text = (TextView) findViewById(R.id.iudTvInvite1);
		
		invite2Layout = (LinearLayout) findViewById(R.id.iudLlInvite2);
		invite2Layout.setOnClickListener(this);
		openClose2View = (ImageView) findViewById(R.id.iudIvOpenClose2);
		invite2Text = (TextView) findViewById(R.id.iudTvInvite2);
		
		invite3Layout = (LinearLayout) findViewById(R.id.iudLlInvite3);
		invite3Layout.setOnClickListener(this);
		openClose3View = (ImageView) findViewById(R.id.iudIvOpenClose3);
		invite3Text = (TextView) findViewById(R.id.iudTvInvite3);
		
		invite4Layout = (LinearLayout) findViewById(R.id.iudLlInvite4);
		invite4Layout.setOnClickListener(this);
		openClose4View = (ImageView) findViewById(R.id.iudIvOpenClose4);
		invite4Text = (TextView) findViewById(R.id.iudTvInvite4);

        // The section bodies are built once with StringBuffer appends: "\n\n" separates bullet
        // groups and "\n" starts each dash line.
        StringBuffer pStringBuffer1 = new StringBuffer();
        pStringBuffer1.append("■约会--有恋推出的异性之间破冰的最佳方式。");
        pStringBuffer1.append("\n\n■您通过线上发起邀请，对方接受之后交换手机号，然后相互联系，进行约会。");
        invite1Text.setText(pStringBuffer1.toString());
        
        StringBuffer pStringBuffer2 = new StringBuffer();
        pStringBuffer2.append("■首先填写约会基本信息");
        pStringBuffer2.append("\n—约会时间：你们见面的具体时间");
        pStringBuffer2.append("\n—约会地点：你们见面的具体地点");
        pStringBuffer2.append("\n—邀请类型：我请客、求请客（有恋平台服务费的支付方式）");
        pStringBuffer2.append("\n—是否短信提醒：如果选择，系统会以短信的形式告知对方");
        pStringBuffer2.append("\n—告白：有吸引力的告白，会让对方更容易接受您的邀请");
        
        pStringBuffer2.append("\n\n■如果对方拒绝或长时间无人回应，我们会以系统消息通知您");
        
        pStringBuffer2.append("\n\n■如果对方接受邀请，有恋将以系统消息、免费短信两种方式通知双方的联系方式。");
        invite2Text.setText(pStringBuffer2.toString());
        
        StringBuffer pStringBuffer3 = new StringBuffer();
        pStringBuffer3.append("■不需要！");
        pStringBuffer3.append("\n—有恋承诺，约会不成功，不收任何费用！");
        pStringBuffer3.append("\n\n■您发起邀请之后，对方拒绝或最终无回应，系统自动将您预支付的服务费返还给您。");
        pStringBuffer3.append("\n\n■如果对方接受您邀请之后的半小时内，无法联系上对方，您可以在意见反馈中把情况告知我们，我们核实之后，立即返还服务费。");
        invite3Text.setText(pStringBuffer3.toString());
        
        StringBuffer pStringBuffer4 = new StringBuffer();
        pStringBuffer4.append("■有恋提示您 — 爱情要浪漫，交友需谨慎");
        pStringBuffer4.append("\n—选择公共场所约会，如肯德基、麦当劳、星巴克、上岛咖啡等，并告知自己的朋友或家人。最好带上自己的朋友。");
        pStringBuffer4.append("\n—时间最好选择白天，一定不要独自去陌生的地方、偏僻的场所和陌生人约会。");
        pStringBuffer4.append("\n—聊天时不要透露个人私密信息，注意保护好个人财务。");
        pStringBuffer4.append("\n—如不慎被骗到黑酒吧、咖啡厅，结帐时发现帐单价格过高，可借去洗手间等为由拨打电话报警。");
        invite4Text.setText(pStringBuffer4.toString());
	}


    
    @Override
    public void onClick(View v) {
        // Each branch flips one section. An expanded section gets msg_7 and its text set to GONE,
        // so it takes no space; a collapsed one gets msg_8 and visible text. The flags are
        // independent, so several sections can be open at once.
        if (v == backView) {
            finish();
        } else if(v == invite1Layout){
            if(expanded1){
                openClose1View.setImageResource(R.drawable.msg_7);
                invite1Text.setVisibility(View.GONE);
                expanded1 = false;               
            }
            else{
                openClose1View.setImageResource(R.drawable.msg_8);
                invite1Text.setVisibility(View.VISIBLE);
                expanded1 = true;              
            }
        }
        else if(v == invite2Layout){
            if(expanded2){
                openClose2View.setImageResource(R.drawable.msg_7);
                invite2Text.setVisibility(View.GONE);
                expanded2 = false;              
            }
            else{
                openClose2View.setImageResource(R.drawable.msg_8);
                invite2Text.setVisibility(View.VISIBLE);
                expanded2 = true;               
            }
        }
        else if(v == invite3Layout){
            if(expanded3){
                openClose3View.setImageResource(R.drawable.msg_7);
                invite3Text.setVisibility(View.GONE);
                expanded3 = false;              
            }
            else{
                openClose3View.setImageResource(R.drawable.msg_8);
                invite3Text.setVisibility(View.VISIBLE);
                expanded3 = true;            
            }
        }
        else if(v == invite4Layout){
            if(expanded4){
                openClose4View.setImageResource(R.drawable.msg_7);
                invite4Text.setVisibility(View.GONE);
                expanded4 = false;              
            }
            else{
                openClose4View.setImageResource(R.drawable.msg_8);
                invite4Text.setVisibility(View.VISIBLE);
                expanded4 = true;               
            }
        }
    }
    
    /**
     * This page does no network or system-parameter work, so these callbacks do nothing.
     */
    @Override
    public void ResponseDeal(Object reuslt) {
    }
    
    @Override
    public void updateActivity(Object data) {
    }
    
    @Override
    public void SetSysParamView() {
    }
}
