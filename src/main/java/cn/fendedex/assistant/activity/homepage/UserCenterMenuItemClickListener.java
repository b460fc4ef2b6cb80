/*
 * Routes taps on the user-center tool menu by the row id the adapter reports, not by position.
 * Each branch first records an analytics event. Account-bound items then go on only if
 * AppHelper.checkLogin() returns true, while help, feedback, invite, customer service and
 * downloads open without that check. Ids 401 to 411 each have a branch, and any other id does
 * nothing.
 */
package cn.fendedex.assistant.activity.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.download.DownLoadActivity;
import cn.fendedex.assistant.activity.game.MyAccountGameListActivity;
import cn.fendedex.assistant.activity.product.gift.GiftPackageMineActivity;
import cn.fendedex.assistant.activity.profile.FeedbackActivity;
import cn.fendedex.assistant.activity.redpacket.RedpacketActivity;
import cn.fendedex.assistant.service.NoticeState;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.CountDownUtils;
import cn.fendedex.assistant.util.ShareUtil;
import cn.fendedex.assistant.util.StringUtil;
import cn.fendedex.assistant.util.UserCenterMenuData;
import cn.fendedex.assistant.util.WebPageOpener;

class UserCenterMenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final NewUserCenterFragment fragment;

    UserCenterMenuItemClickListener(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        if (id == 401L) {
            // The event is tracked before the login check, so it is recorded even when the check
            // fails.
            AppHelper.trackEvent("ucenter_hongbao");
            //点击跳转至优惠券
            if (AppHelper.checkLogin()) {
                //修改标记
                UserCenterMenuData.toolMenuMap.get(401).setCount(0);
                // With key 401's badge zeroed just above, this notify redraws the menu before the
                // app leaves it, and the new-redpacket flag is cleared as well.
                fragment.toolAdapter.notifyDataSetChanged();

                NoticeState.hasNewRedpacket = false;
                CountDownUtils.startActivity(fragment.context, RedpacketActivity.class);
            }
        } else if (id == 402L) {
            AppHelper.trackEvent("ucenter_jiaoyimingxi");
            //交易明细
            if (AppHelper.checkLogin()) {
                // The bill url from AppSession goes through fragment.buildPageUrl before opening,
                // just as the withdraw url does in WithdrawConfirmClickListener.
                WebPageOpener.openWebPage(fragment.context, fragment.buildPageUrl(AppSession.getBillUrl()), fragment.getString(R.string.jiaoyimingxi));
            }
        } else if (id == 403L) {
            AppHelper.trackEvent("ucenter_libao");
            //我的礼包
            if (AppHelper.checkLogin()) {
                CountDownUtils.startActivity(fragment.context, GiftPackageMineActivity.class);
            }
        } else if (id == 407L) {
            AppHelper.trackEvent("ucenter_help");
            //帮助中心
            WebPageOpener.openWebPage(fragment.context, AppSession.getHelpCenterUrl(), fragment.getString(R.string.help_center));
        } else if (id == 408L) {
            AppHelper.trackEvent("ucenter_jianyi");
            Intent intent = new Intent(fragment.context, FeedbackActivity.class);
            fragment.startActivity(intent);
        } else if (id == 405L) {
            // The invite item needs no login. With no invite url it falls back to ShareUtil.share;
            // otherwise it opens the invite page.
            AppHelper.trackEvent("ucenter_yaoqing");
            //邀请好友
            if (StringUtil.isEmpty(AppSession.getInviteUrl())) {
                //分享
                String shareLogo = AppSession.getBaseUrl() + "public/logo128.png";
                // In the fallback, the share title is the app name, the link is the base url, and
                // the logo is public/logo128.png under that base url.
                String shareTitle = fragment.getString(R.string.app_name);
                String sharedContent = AppSession.getShareContent();
                String shareUrl = AppSession.getBaseUrl();
                ShareUtil.share(fragment.context, null, shareUrl, sharedContent, shareTitle,
                        shareLogo, null);
            } else {
                // When an invite url exists, it is opened as a web page instead of sharing.
                WebPageOpener.openWebPage(fragment.context, AppSession.getInviteUrl(), fragment.getString(R.string.yaoqinghaoyou));
            }
        } else if (id == 404L) {
            AppHelper.trackEvent("ucenter_jdcard");
            if (AppHelper.checkLogin()) {
                // Unlike 402, the experience-card url is opened as is, without buildPageUrl.
                WebPageOpener.openWebPage(fragment.context, AppSession.getExperienceCardUrl(), fragment.getString(R.string.tiyanka8868));
            }
        } else if (id == 406L) {
            AppHelper.trackEvent("ucenter_kefu");
            //跳转客服
            WebPageOpener.openCustomerService(fragment.context);
        } else if (id == 409L) {
            // 公会交易行
            AppHelper.trackEvent("ucenter_gonghui");
            if (AppHelper.checkLogin()) {
                // guildUrl is only assigned by GuildCountCallback, when the guild order count is
                // positive.
                WebPageOpener.openWebPage(fragment.context, fragment.guildUrl, fragment.getString(R.string.gonghuijiaoyihang));
            }
        } else if (id == 410L) {
            AppHelper.trackEvent("ucenter_download");
            Intent intent = new Intent(fragment.context, DownLoadActivity.class);
            fragment.startActivity(intent);
        } else if (id == 411L) {
            // 我的8868游戏
            AppHelper.trackEvent("ucenter_my8868_game");
            if (AppHelper.checkLogin()) {
                Intent intent = new Intent(fragment.context, MyAccountGameListActivity.class);
                fragment.startActivity(intent);
            }
        }
    }
}
