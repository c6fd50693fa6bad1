/*
 * Lets the user fill one picture row per type and uploads each chosen picture to Alibaba Cloud
 * OSS. onCreate builds dynamicItems from the user's lives and binds that list to MediaAdapter.
 * Tapping an empty row stores it in dynamicItem and starts the album picker, behind a storage
 * permission request when needed. The picker result records the local path and Uri on that item
 * and opens the preview dialog. uploadImage sends the Uri with temporary STS credentials from
 * ossInfo, retrying failed uploads, and on success swaps the item's url for the remote object key.
 */
package com.dorlavel.sqnet.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.flyjingfish.openimagelib.i_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.ImagePicker;
import com.dorlavel.sqnet.model.uo.DynamicItem;
import com.dorlavel.sqnet.model.vo.OssInfoVO;

import clicks.AddItemClickListener;
import app.databinding.DynamicRowBinding;
import app.databinding.SingleViewHolder;
import app.view.ViewFinder;
import app.listeners.DynamicItemAdder;
import app.listeners.DynamicSaveHandler;
import app.listeners.DynamicTypeCollector;
import app.listeners.ProfileClickListener;
import app.log.Logger;
import app.net.ServerAddress;
import app.permission.PermissionUtils;
import app.util.RandomDigits;
import app.toast.ToastUtils;
import app.util2.DateUtils;
import app.util2.UserProfileViews;
import app.ui.PopupDialog;
import app.ui.TipsPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists one picture entry per type, 1 to 4. Picking an image opens a preview dialog, and a
 * successful upload stores the remote key and sends message 109 to uploadHandler.
 */
public class EditDynamicActivity extends BaseTitleActivity
{
   public SingleViewHolder views;
   public LayoutInflater inflater;
   /**
    * Filled with 1 to 4 in onCreate before buildDynamicItems walks it.
    */
   public final ArrayList<Integer> typeIds;
   public final ArrayList<DynamicItem> dynamicItems;
   /**
    * Only types 1 to 3 have a hint, indexed type - 1, so type 4 is checked before indexing;
    * typeHintsShort has all four.
    */
   public final int[] typeHints;
   public final int[] typeHintsShort;
   public MediaAdapter adapter;
   /**
    * The row being filled: null until a row is tapped, read by onActivityResult and written by a
    * successful upload.
    */
   public DynamicItem dynamicItem;
   public PopupDialog pickerDialog;
   /**
    * The path only gives the file extension for the object key; the Uri is what gets uploaded.
    */
   public String selectedPath;
   public Uri selectedUri;
   /**
    * Must be set before uploadImage runs, since bucket, credentials and region all come from it.
    */
   public OssInfoVO ossInfo;
   /**
    * Counts failed attempts; once it reaches 3 the next failure stops retrying.
    */
   public int uploadRetries;
   /**
    * Created on the activity's thread with DynamicSaveHandler as its callback, so the OSS callback
    * can hand success over as a message.
    */
   public final Handler uploadHandler;

   public static final int ZERO = 0;

   {
      this.typeIds = new ArrayList<>();
      this.dynamicItems = new ArrayList<>();
      this.typeHints = new int[]{R.string.tips_dynamic_live, R.string.tips_dynamic_like, R.string.tips_dynamic_travel};
      this.typeHintsShort = new int[]{R.string.tips_dynamic_live_s, R.string.tips_dynamic_like_s, R.string.tips_dynamic_travel_s,
            R.string.tips_dynamic_other_s};
      this.uploadRetries = ZERO;
      this.uploadHandler = new Handler(new DynamicSaveHandler(this));
   }

   public final void buildDynamicItems()
   {
      ArrayList<DynamicItem> items = this.dynamicItems;
      // Cleared first so rebuilding does not add the rows twice.
      items.clear();
      ArrayList types = new ArrayList<>();
      List lives = GlobalData.userInfo.getLives();
      // Users with no lives skip the collector and pass an empty types list on.
      if (lives != null && !lives.isEmpty()) {
         lives.forEach(new DynamicTypeCollector(this, types));
      }

      // The collected types are given to the adder once for each id 1 to 4.
      this.typeIds.forEach(new DynamicItemAdder(this, types));
      Logger.debug(this, "ccccccccccccccccccccccccccccccc");
      Logger.debug(this, items);
   }

   public final void uploadImage()
   {
      Date date = new Date();
      String path = this.selectedPath;
      // Example: "/pics/a.jpg" gives ".jpg"; a path with no dot gives no extension.
      int dotIndex = path.lastIndexOf(".");
      String extension = dotIndex >= 0 ? path.substring(dotIndex) : "";
      // The key is a date folder under album/, then "album_", a millisecond timestamp, one random
      // digit and the extension; each call, including each retry, builds a new key.
      String objectKey = "album/" + DateUtils.slashDateFormat.format(date) + "/album_" + DateUtils.millisDateFormat.format(date)
            + RandomDigits.nextDigit() + extension;
      String bucket = this.ossInfo.getBucket();
      Uri uri = this.selectedUri;
      PutObjectRequest request = new PutObjectRequest(bucket, objectKey, uri);
      String accessKeyId = this.ossInfo.getAccessKeyId();
      String accessKeySecret = this.ossInfo.getAccessKeySecret();
      String securityToken = this.ossInfo.getSecurityToken();
      OSSStsTokenCredentialProvider credentials = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
      // The OSS endpoint is the region name plus ".aliyuncs.com", passed through
      // ServerAddress.resolve.
      String endpoint = ServerAddress.resolve(this.ossInfo.getRegion() + ".aliyuncs.com");
      ClientConfiguration configuration = new ClientConfiguration();
      // A new client is built on every call, including each retry.
      OSSClient client = new OSSClient(this, endpoint, credentials, configuration);
      // The loading view is dismissed here only on the final failure.
      this.showLoading(0);
      client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
         @Override
         public final void onSuccess(PutObjectRequest ossRequest, PutObjectResult result)
         {
            Logger.info(this, "Result: " + ToastUtils.toJson(result));
            EditDynamicActivity activity = EditDynamicActivity.this;
            // The item's url changes from the local path to the remote object key.
            activity.dynamicItem.url = objectKey;
            activity.uploadHandler.sendEmptyMessage(109);
         }

         @Override
         public final void onFailure(PutObjectRequest ossRequest, ClientException clientException, ServiceException serviceException)
         {
            EditDynamicActivity activity = EditDynamicActivity.this;
            // Example: the first failure moves retries from 0 to 1 and uploads again; after three
            // retries the fourth failure shows the error toast, so at most four attempts are made.
            int retries = activity.uploadRetries;
            // Give up after three retries
            if (retries >= 3) {
               ToastUtils.showToast(activity, R.string.tips_upload_error);
               activity.dismissLoading();
            } else {
               retries++;
               activity.uploadRetries = retries;
               activity.uploadImage();
            }
         }
      });
   }

   /** An empty row was tapped: its picture is picked from the album (storage permission, request 1009). */
   public final void pickDynamicImage(DynamicItem item)
   {
      this.dynamicItem = item;
      String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
      // With the permission already granted the album opens directly.
      if (PermissionUtils.hasPermissions(this, permissions)) {
         new ImagePicker(this).pickImage();
         return;
      }
      TipsPopup popup = new TipsPopup(this);
      popup.setDefaultTitle();
      popup.setContent(R.string.auth_content_album);
      popup.show();
      // Request code 1009 is the one onRequestPermissionsResult checks.
      PermissionUtils.requestPermissions(this, "", 1009, permissions);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      // Without a tapped row there is no item to fill, so the result is ignored.
      if (this.dynamicItem == null) {
         return;
      }
      Logger.debug(this, "SSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS  dynamicType " + this.dynamicItem.type);
      // -1 is Activity.RESULT_OK; only request 11101 with data is handled, anything else is
      // ignored.
      if (resultCode == -1 && requestCode == 11101 && data != null) {
         // Only the first selected path and Uri are used.
         String path = this.selectedPath = data.getStringArrayListExtra("extra_result_selection_path").get(0);
         // Until an upload finishes the item holds the local path, so a rebind would show it as
         // filled.
         this.dynamicItem.url = path;
         Logger.debug(this, "SSSSSSSSSSSSSSSSSSSSSS  filePath " + this.selectedPath);
         this.selectedUri = (Uri) data.getParcelableArrayListExtra("extra_result_selection").get(0);
         PopupDialog dialog = PopupDialog.create(this, 10);
         dialog.resultListener = new i_2(14, this);
         int type = this.dynamicItem.type;
         // Example: type 1 shows typeHints[0]; type 4 has no hint and passes 0.
         dialog.setTitleText(type != 4 ? this.typeHints[type - 1] : 0);
         dialog.imageUri = this.selectedUri;
         dialog.bottom = true;
         this.pickerDialog = dialog;
         dialog.show();
      }
   }

   @Override
   public final void onCreate(Bundle bundle)
   {
      super.onCreate(bundle);
      this.setTransparentStatusBar();
      View view = (this.inflater = this.getLayoutInflater()).inflate(R.layout.activity_edit_dynamic, null, false);

      int missingId = R.id.div_tips;
      if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.div_tips) != null) {
         missingId = R.id.page_recyclerview;
         RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.page_recyclerview);
         if (recyclerView != null) {
            RelativeLayout root;
            this.views = new SingleViewHolder(root = (RelativeLayout) view, recyclerView, 0);
            this.setContentView(root);
            this.setHeaderTitle(R.string.label_live_view);
            // The ids must be present before buildDynamicItems, which walks them.
            for (int type = 1; type <= 4; type++) {
               this.typeIds.add(Integer.valueOf(type));
            }

            this.buildDynamicItems();
            // 1 is the vertical orientation for both the divider and the layout manager below.
            DividerItemDecoration divider = new DividerItemDecoration(this, 1);
            divider.setDrawable(this.getDrawable(R.drawable.gap_20));
            this.adapter = new MediaAdapter();
            ((RecyclerView) this.views.view).setLayoutManager(new LinearLayoutManager(this, 1, false));
            ((RecyclerView) this.views.view).addItemDecoration(divider);
            ((RecyclerView) this.views.view).setAdapter(this.adapter);
            MediaAdapter mediaAdapter = this.adapter;
            // The adapter shares the activity's list object, so a later buildDynamicItems changes
            // what it shows once notifyDataSetChanged is called.
            mediaAdapter.items = this.dynamicItems;
            mediaAdapter.notifyDataSetChanged();
            return;
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
   {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      TipsPopup.dismiss(hashCode());
      if (requestCode == 1009) {
         // 0 is PermissionManager.PERMISSION_GRANTED; an empty result array, as from a cancelled
         // request, is treated as a denial and shows the toast.
         if (grantResults.length > 0 && grantResults[0] == 0) {
            new ImagePicker(this).pickImage();
         } else {
            ToastUtils.showToastText(this, "\u8bfb\u53d6\u76f8\u518c\u6743\u9650\u5df2\u62d2\u7edd");
         }
      }
   }

   public final class MediaAdapter extends RecyclerView.Adapter
   {
      public final EditDynamicActivity activity = EditDynamicActivity.this;
      /**
       * Replaced by the activity's dynamicItems in onCreate.
       */
      public List<DynamicItem> items = new ArrayList<>();

      @Override
      public final int getItemCount()
      {
         return this.items.size();
      }

      @Override
      @SuppressLint("NotifyDataSetChanged")
      public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
      {
         MediaViewHolder viewHolder = (MediaViewHolder) holder;
         DynamicItem item = this.items.get(position);
         // An item counts as filled once its url is non-empty, whether it holds a local path or an
         // object key.
         boolean hasUrl = ViewFinder.isNotEmpty(item.url);
         DynamicRowBinding binding = viewHolder.binding;
         // A filled item shows its picture, an empty one shows the "add" area
         binding.addDivider.setVisibility(hasUrl ? View.GONE : View.VISIBLE);
         binding.viewDivider.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
         EditDynamicActivity activity = EditDynamicActivity.this;
         if (hasUrl) {
            UserProfileViews.loadImageWithSize(activity, item.url, binding.rowPicture, 1, false);
            TextView contentView = binding.rowText;
            contentView.setVisibility(ViewFinder.isNotEmpty(item.content) ? View.VISIBLE : View.GONE);
            contentView.setText(item.content);
            // The remove listener keeps the position from bind time.
            binding.removeButton.setOnClickListener(new ProfileClickListener(position, 1, this));
         } else {
            int type = item.type;
            TextView titleView = binding.addTitleView;
            // Only types 1 to 3 have a title hint; type 4 hides the title view.
            if (type < 4) {
               titleView.setText(activity.typeHints[type - 1]);
            }
            titleView.setVisibility(item.type >= 4 ? View.GONE : View.VISIBLE);
            // Example: type 4 reads typeHintsShort[3].
            binding.addTextView.setText(activity.typeHintsShort[item.type - 1]);
            View addView = binding.addDivider;
            // The tag carries the item so the add listener knows which row was tapped.
            addView.setTag(item);
            addView.setOnClickListener(new AddItemClickListener(8, this));
         }
      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
      {
         DynamicRowBinding binding = DynamicRowBinding.inflate(EditDynamicActivity.this.inflater, parent);
         return new MediaViewHolder(binding);
      }
   }

   /**
    * Holds the inflated row binding so onBindViewHolder can reach its views without lookups.
    */
   public static final class MediaViewHolder extends RecyclerView.ViewHolder
   {
      public final DynamicRowBinding binding;

      public MediaViewHolder(DynamicRowBinding binding)
      {
         super(binding.rootLayout);
         this.binding = binding;
      }
   }
}
