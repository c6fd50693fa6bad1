package com.dorlavel.sqnet.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.ChatDatabase;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.MessageApi;
import com.dorlavel.sqnet.common.NotificationHelper;
import com.dorlavel.sqnet.common.enums.MessageEnum;
import com.dorlavel.sqnet.model.message.Converse;
import com.dorlavel.sqnet.model.message.Message;
import com.dorlavel.sqnet.model.message.Notice;

import app.listeners.ChatNoticeImageClickListener;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.ui.Tagged;
import app.util2.DateUtils;
import app.util2.UserProfileViews;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统通知列表：会话 tid 0 的通知，先显示本地保存的，再取服务器上的新通知
 */
public class ChatNoticeActivity extends BaseTitleActivity {
    public Converse converse;
    public ChatDatabase database;
    public ArrayList messages = new ArrayList();
    public RecyclerView noticeList;
    public final NoticeAdapter adapter = new NoticeAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_chat_notice);
        setHeaderTitle(R.string.title_notice);
        converse = GlobalData.converse;
        database = new ChatDatabase(this);
        noticeList = findViewById(R.id.notice_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        noticeList.setLayoutManager(layoutManager);
        noticeList.setAdapter(adapter);
        loadNotices();
        ApiClient.create(MessageApi.class).listMessages(RequestBodies.toJsonBody(converse.getTid())).observe(this, result -> {
            if (checkResult(result)) {
                database.saveMessages(GlobalData.getUserBaseInfo().getUserid(), result.getData());
                loadNotices();
                ApiClient.create(MessageApi.class).markReceipt(RequestBodies.toJsonBody(converse.getTid())).observe(this, receipt -> checkResult(receipt));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        database.clearUnread(GlobalData.getUserBaseInfo().getUserid(), converse.getTid());
        NotificationHelper.cancelNotification(this, converse.getTid());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadNotices() {
        messages = database.getMessages(GlobalData.getUserBaseInfo().getUserid(), converse.getTid());
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            noticeList.scrollToPosition(messages.size() - 1);
        }
    }

    /** A pushed notice of this conversation (101) is already stored by the receiver: show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tagged<Notice> tag) {
        if (tag.code == 101 && converse.getTid().equals(tag.value.getFrom())) {
            loadNotices();
        }
    }

    public final class NoticeAdapter extends RecyclerView.Adapter<NoticeViewHolder> {
        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NoticeViewHolder(getLayoutInflater().inflate(R.layout.part_row_notice, parent, false));
        }

        @Override
        public void onBindViewHolder(NoticeViewHolder holder, int position) {
            Message message = (Message) messages.get(position);
            holder.timeText.setText(DateUtils.formatTimestamp(message.getStime()));
            boolean isImage = Objects.equals(message.getType(), MessageEnum.TYPE_IMAGE.value);
            holder.contentText.setVisibility(isImage ? View.GONE : View.VISIBLE);
            holder.image.setVisibility(isImage ? View.VISIBLE : View.GONE);
            if (isImage) {
                UserProfileViews.loadImageWithSize(ChatNoticeActivity.this, message.getContent(), holder.image, 1, false);
                holder.image.setOnClickListener(new ChatNoticeImageClickListener(ChatNoticeActivity.this, false, message));
            } else {
                holder.contentText.setText(message.getContent());
            }
        }
    }

    public static final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final TextView contentText;
        public final ImageView image;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.notice_time);
            contentText = itemView.findViewById(R.id.notice_content);
            image = itemView.findViewById(R.id.notice_image);
        }
    }
}
