/*
 * The sell tab. The sell and service buttons go to separate listener classes that are given this
 * fragment, while the album button uses this fragment's own onClick. That click picks the
 * image-reading permission for the platform level, opens AlbumActivity if it is granted, and
 * otherwise asks the hosting activity to request it.
 */
package cn.fendedex.assistant.activity.homepage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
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

    /** Opens the album once the user lets the app read the pictures. */
    @Override
    public void onClick(View v) {
        // API 33 and above use READ_MEDIA_IMAGES; older levels use READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            CountDownUtils.startActivity(context, AlbumActivity.class);
        } else {
            // The request goes through the hosting activity with code 0. This fragment opens the
            // album only from a tap, so after a grant the album opens on the next tap.
            getActivity().requestPermissions(new String[]{permission}, 0);
        }
    }
}
