/*
 * Dialog fragment that lists payment choices and highlights the one whose code matches
 * selectedPayType. The constructor fills options with two PayOption entries. onCreateView inflates
 * the layout, checks the required views and wires the RecyclerView to OptionAdapter, and onStart
 * pins the window to the bottom at full width. Tapping a row stores its index and code and redraws
 * every row, so only the matching row shows the selected background.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemHolder;
import app.databinding.PartViews;
import app.view.ViewFinder;

import com.flyjingfish.openimagelib.m0_2;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.common.enums.OrderEnum;
import com.dorlavel.sqnet.components.TextIconView;

import java.util.ArrayList;
import java.util.Objects;

public final class PayDialogFragment extends DialogFragment {

    /**
     * Receives a chosen payment type; the callback field that would hold one starts as null.
     */
    public interface OnPayOptionSelectedListener {
        void onSelected(OrderEnum payType);
    }

    /**
     * Starts with code 0, so a row shows as selected at first only if its payType code equals 0.
     */
    public PayDialogFragment() {
        this(0);
    }

    public PayDialogFragment(int payType) {
        // The code, not a list index, decides which row is highlighted in onBindViewHolder.
        selectedPayType = payType;
        // options has no initializer, so the list is created here. The WX row is added before the
        // Alipay row and takes index 0.
        if (options == null) {
            options = new ArrayList<>();
        }
        options.add(new PayOption(R.mipmap.ico_wx, OrderEnum.PAY_WX));
        options.add(new PayOption(R.mipmap.ico_alipay, OrderEnum.PAY_ALI));
    }

    /**
     * Payment code of the highlighted row, compared with each option's code whenever rows are
     * bound.
     */
    public int selectedPayType;
    /**
     * List position of the last tapped row, updated on click together with selectedPayType.
     */
    public int selectedIndex = 0;
    public ArrayList<PayOption> options;

    /**
     * Saved in onCreateView so the adapter can inflate rows; rows can only be created after
     * onCreateView has run.
     */
    public LayoutInflater inflater;
    public ListItemHolder binding;
    public OptionAdapter adapter;
    public OnPayOptionSelectedListener callback = null;

    /**
     * One list row: an icon resource and a payment type, with the label copied from the type at
     * construction.
     */
    public static final class PayOption {
        public final int iconRes;
        public final OrderEnum payType;
        public final String label;

        public PayOption(int iconRes, OrderEnum payType) {
            this.iconRes = iconRes;
            this.payType = payType;
            this.label = payType.label;
            payType.code.intValue();
        }
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n", "DefaultLocale"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.inflater = inflater;
        // A null parent with attach set to false returns the inflated root as is; the dialog
        // provides the container.
        View root = inflater.inflate(R.layout.dialog_pay_styles, null, false);
        // missingId tracks the view being checked, so the exception below names the first required
        // child that was not found, checking dialog_ok and then dialog_options.
        int missingId = R.id.dialog_ok;
        TextView okView = (TextView) ViewFinder.findChild(root, R.id.dialog_ok);
        if (okView != null) {
            missingId = R.id.dialog_options;
            RecyclerView optionsView = (RecyclerView) ViewFinder.findChild(root, R.id.dialog_options);
            if (optionsView != null) {
                // Later code uses binding.container as the root, binding.label as the ok view and
                // binding.child as the list.
                binding = new ListItemHolder((RelativeLayout) root, okView, optionsView);

                adapter = new OptionAdapter();
                Context context = getActivity();
                // Vertical divider drawn with the gap_12 drawable, so rows are spaced apart.
                DividerItemDecoration ruler = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                ruler.setDrawable(getResources().getDrawable(R.drawable.gap_12, context.getTheme()));

                ((RecyclerView) binding.child).setHasFixedSize(true);
                ((RecyclerView) binding.child).setLayoutManager(new NoScrollLayoutManager(context));
                ((RecyclerView) binding.child).addItemDecoration(ruler);
                ((RecyclerView) binding.child).setAdapter(adapter);

                binding.label.setOnClickListener(new m0_2(16, this));

                // The show animation starts on the root before it is returned as the fragment's
                // view.
                PopupAnimations.show((RelativeLayout) binding.container);
                return (RelativeLayout) binding.container;
            }
        }
        // Reached only when a required child is missing. The message gives its resource name, e.g.
        // the dialog_options id when only the list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onStart() {
        // onStart runs after the dialog is created. requireNonNull turns a missing dialog or
        // window into an immediate NullPointerException.
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with full width places the dialog along the bottom edge of the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        View decor = window.getDecorView();
        // Padding of 100 px on the left, top and right, with none at the bottom, keeps the content
        // on the bottom edge. The transparent background makes the padded area see-through.
        decor.setPadding(100, 100, 100, 0);
        decor.setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Touches anywhere on the decor view, including the transparent padding, are handed to a
        // TouchDismissListener built for this fragment.
        decor.setOnTouchListener(new TouchDismissListener(this));
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Redraws all rows once the view exists, so the highlight follows the current
        // selectedPayType.
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds a row's bindings; the row's root LinearLayout becomes the item view.
     */
    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final PartViews binding;

        public OptionViewHolder(PartViews binding) {
            super((LinearLayout) binding.parentView);
            this.binding = binding;
        }
    }

    /**
     * Inner class, so it reads the fragment's options, inflater and selection fields directly.
     */
    public final class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {

        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onBindViewHolder(OptionViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            PayOption option = options.get(position);
            PartViews binding = holder.binding;

            ((ImageView) binding.contentView).setImageResource(option.iconRes);
            binding.titleView.setText(option.label);
            ((TextIconView) binding.subtitleView).setBackgroundResource(option.payType.code.intValue() == selectedPayType ?
                    R.drawable.rect_back_green_10 : R.drawable.border_gray_r_22);

            ((LinearLayout) binding.parentView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    selectedPayType = option.payType.code;
                    // Every row is rebound, so the previously selected row loses its highlight and
                    // the tapped row gains it.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with the parent for its layout params but not attached;
            // RecyclerView attaches it.
            View item = inflater.inflate(R.layout.part_row_dialog_item, parent, false);
            // Checked in the order row_icon, row_label, row_radio; the first one missing is named
            // in the exception.
            int missingId = R.id.row_icon;
            ImageView iconView = (ImageView) ViewFinder.findChild(item, R.id.row_icon);
            if (iconView != null) {
                missingId = R.id.row_label;
                TextView labelView = (TextView) ViewFinder.findChild(item, R.id.row_label);
                if (labelView != null) {
                    missingId = R.id.row_radio;
                    TextIconView radioView = (TextIconView) ViewFinder.findChild(item, R.id.row_radio);
                    if (radioView != null) {
                        LinearLayout rowLayout = (LinearLayout) item;
                        return new OptionViewHolder(new PartViews(rowLayout, iconView, labelView, radioView, rowLayout, 2));
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(item.getResources().getResourceName(missingId)));
        }
    }
}
