package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.R;

import app.view.ViewFinder;

/**
 * Views of fragment_task_list: a LinearLayout root holding one RecyclerView.
 */
public final class ItemBinding {
    public final LinearLayout root;
    public final RecyclerView list;

    public ItemBinding(LinearLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_task_list, parent, false);
        RecyclerView list = ViewFinder.findChildViewById(view, R.id.page_recyclerview);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.page_recyclerview)));
        }
        return new ItemBinding((LinearLayout) view, list);
    }
}
