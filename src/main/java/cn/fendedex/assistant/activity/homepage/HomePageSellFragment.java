package cn.fendedex.assistant.activity.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;

/**
 * The sell tab: the sell page and customer service.
 */
public class HomePageSellFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sell, container, false);
        root.findViewById(R.id.sell_btn).setOnClickListener(new SellRefreshClickListener(this));
        root.findViewById(R.id.service_btn).setOnClickListener(new SellCancelClickListener(this));
        return root;
    }
}
