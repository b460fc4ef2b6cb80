/*
 * Opens the text link given at construction as a shareable web page, passing its url, title, share
 * description and logo under the tag "textlink_usercenter".
 */
package cn.fendedex.assistant.activity.homepage;

import android.text.TextUtils;
import android.view.View;

import cn.fendedex.assistant.http.vo.model.other.TextLinkByTagModel;
import cn.fendedex.assistant.util.WebPageOpener;

class TextLinkClickListener implements View.OnClickListener {

    final NewUserCenterFragment fragment;
    final TextLinkByTagModel.TextLink textLink;

    TextLinkClickListener(NewUserCenterFragment fragment, TextLinkByTagModel.TextLink textLink) {
        this.fragment = fragment;
        this.textLink = textLink;
    }

    @Override
    public void onClick(View view) {
        // A null or empty url makes the click do nothing.
        if (!TextUtils.isEmpty(textLink.url)) {
            WebPageOpener.openShareWebPage(fragment.context, "textlink_usercenter", textLink.url, textLink.title, textLink.share_desc, textLink.share_logo);
        }
    }
}
