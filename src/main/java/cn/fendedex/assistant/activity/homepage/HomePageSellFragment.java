package cn.fendedex.assistant.activity.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.product.account.AlbumActivity;
import cn.fendedex.assistant.util.CountDownUtils;

/**
 * The sell tab: the sell page, the pictures to upload and customer service.
 */
public class HomePageSellFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sell, container, false);
        root.findViewById(R.id.sell_btn).setOnClickListener(new SellRefreshClickListener(this));
        root.findViewById(R.id.service_btn).setOnClickListener(new SellCancelClickListener(this));
        root.findViewById(R.id.album_btn).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        CountDownUtils.startActivity(context, AlbumActivity.class);
    }
}
