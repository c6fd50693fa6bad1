/*
 * Observer that reacts to API results for three screens, with the type code choosing how host and
 * payload are cast. Code 1 finishes sending a chat message, updating both the stored copy and the
 * in-memory pending copy. Code 3 forwards the result to a system chat screen. Any other code saves
 * the edited marriage tags on the shared user info and closes the tag editor.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.ChatActivity;
import com.dorlavel.sqnet.activity.EditTagTileActivity;
import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.enums.MessageEnum;
import com.dorlavel.sqnet.model.message.Message;
import com.dorlavel.sqnet.model.vo.MessageVO;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.ui.Tagged;
import app.log.Logger;
import app.toast.ToastUtils;

public final class ActivityResultCallback implements Observer {
  public final int type;
  public final Object host;
  public final Object payload;

  public ActivityResultCallback(int type, Object host, Object payload) {
    this.type = type;
    this.host = host;
    this.payload = payload;
  }

  @Override
  public final void onChanged(Object obj) {
    int type2 = this.type;
    Object obj2 = this.payload;
    Object host2 = this.host;

    switch (type2) {
      case 3:
        // ChatSystemActivity: the server's answer to a sent message
        ((com.dorlavel.sqnet.activity.ChatSystemActivity) host2).onMessageSent((Message) obj2, (ApiResult) obj);
        break;

      // The default branch comes before case 1 in the source, but type 1 still goes to case 1;
      // only codes other than 1 and 3 land here.
      default: {
        EditTagTileActivity activity = (EditTagTileActivity) host2;
        List list = (List) obj2;
        ApiResult res = (ApiResult) obj;

        activity.getClass();
        Logger.debug(activity, "saveHobbiesTags   444444444444444444");
        activity.dismissLoading();
        if (activity.checkResult(res)) {
          // Shared user info changes, the event tagged 120 with value 5 is posted, and the screen
          // closes, but only when checkResult accepts the result.
          GlobalData.userInfo.setMarriageTags(list);
          EventBus.getDefault().post(new Tagged<>(120, Integer.valueOf(5)));
          activity.finish();
        }
        break;
      }
      case 1: {
        ChatActivity activity1 = (ChatActivity) host2;
        Message message = (Message) obj2;
        ApiResult res2 = (ApiResult) obj;

        activity1.dismissLoading();
        // A null result is treated as a network failure and shown as a resource string.
        if (res2 == null) {
          activity1.dismissLoading();
          ToastUtils.showResource(activity1, R.string.tips_error_net);
        } else if (res2.getCode() != 0) {
          activity1.dismissLoading();
          Logger.debug(activity1, res2.getMessage());
          ToastUtils.showMessage(activity1, res2.getMessage());

          // Code 61 also deletes the local conversation for the message's uid and tid and closes
          // the chat, in addition to the message toast above.
          if (res2.getCode() == 61) {
            activity1.messageStore.deleteConversation(message.getUid(), message.getTid());
            activity1.finish();
          }

        } else {
          // The pending copy is looked up by the original local send time. Its entry is dropped at
          // the end by the copy itself: stime then holds the server's send time, which may be the
          // key of another message still sending.
          HashMap map = activity1.messagesByTime;
          // A pending copy must be stored under this key; if it is null, setId below throws
          // NullPointerException.
          Message message2 = (Message) map.get(message.getStime());

          // The stored record is keyed by user, conversation and the original local time, so it is
          // updated before the in-memory copy's stime is replaced below.
          activity1.messageStore.updateMessage(
                  GlobalData.getUserBaseInfo().getUserid(),
                  activity1.conversation.getTid(),
                  message.getStime(),
                  (MessageVO) res2.getData());

          message2.setId(((MessageVO) res2.getData()).getId());

          // Only audio messages take the content returned with the result.
          if (MessageEnum.TYPE_AUDIO.value.equals(message2.getType())) {
            message2.setContent(((MessageVO) res2.getData()).getContent());
          }

          message2.setStime(((MessageVO) res2.getData()).getSendTime());

          message2.setStatus(MessageEnum.STATUS_SUCCESS.value);

          activity1.messageAdapter.notifyDataSetChanged();

          // Non-text messages are keyed by their content in both upload collections, so both
          // entries are cleared once the send succeeds.
          if (!MessageEnum.TYPE_TEXT.value.equals(message.getType())) {
            activity1.uploadedUrls.remove(message.getContent());
            activity1.pendingMessages.remove(message.getContent());
          }

          // values().remove drops the first entry whose value equals message2, whatever its key.
          map.values().remove(message2);
        }
        break;
      }
    }
  }
}
