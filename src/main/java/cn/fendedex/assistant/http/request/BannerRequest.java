/*
 * Asks for other.get_banner_by_tag with the tag "account" and parses the reply's data as a list.
 */
package cn.fendedex.assistant.http.request;

import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.http.base.BaseRequest;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

/**
 * The account tab's banners, a list of BannerByTagModel.
 */
public class BannerRequest extends BaseRequest {

    public BannerRequest(HttpCallback callback) {
        super(new ApiRequester(callback));
    }

    public void requestBanners() {
        // The TypeToken keeps the list's element type, which a plain class can't express, so Gson
        // builds BannerByTagModel items. The callback sees requestCode 5000.
        requester.request(5000, "other.get_banner_by_tag", Collections.singletonMap("tag", "account"),
                new TypeToken<List<BannerByTagModel>>() { }.getType());
    }
}
