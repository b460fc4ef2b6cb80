/*
 * Building the view creates a list with a text adapter and at once requests product.get_comments
 * for the product_id in the fragment's arguments. The reply arrives in onSuccess, which refills
 * the list with one "name：text" row per comment and hands the label for the comment count to
 * GoodsInfoActivity.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.BaseProductFragment;
import cn.fendedex.assistant.activity.product.account.GoodsInfoActivity;
import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductCommentModel;
import cn.fendedex.assistant.widget.MyListView;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

/**
 * The comments tab: the comments on the "product_id" argument's product, and their count on the
 * tab.
 */
public class ProductCommentFragment extends BaseProductFragment implements HttpCallback {
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyListView listView = new MyListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), R.layout.item_text);
        listView.setAdapter(adapter);
        // The request starts each time a view is built, so a recreated view fetches the comments
        // again. The arguments must hold product_id.
        loadComments();
        return listView;
    }

    public void loadComments() {
        new ApiRequester(this).request(0, "product.get_comments",
                Collections.singletonMap("product_id", getArguments().getString("product_id")),
                new TypeToken<List<ProductCommentModel>>() { }.getType());
    }

    @Override
    public void onSuccess(int requestCode, Object result, Object... inputParams) {
        List<ProductCommentModel> comments = (List<ProductCommentModel>) result;
        // Clearing first makes a repeated load replace the rows rather than append duplicates.
        adapter.clear();
        for (ProductCommentModel comment : comments) {
            adapter.add(comment.nick_name + "：" + comment.content);
        }
        // The reply can arrive after the fragment has left its activity. In that case the list is
        // still refilled, but no count is set.
        if (getActivity() != null) {
            ((GoodsInfoActivity) getActivity()).setCommentCount(getString(R.string.pinglun_d, comments.size()));
        }
    }
}
