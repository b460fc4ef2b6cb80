/*
 * Handles the guild-order count reply. A positive count stores the returned url in the fragment
 * and shows the guild menu, while a null result, a zero count or an exception hides it. A cancel
 * changes nothing.
 */
package cn.fendedex.assistant.activity.homepage;

import cn.fendedex.assistant.http.vo.model.guild.GuildCountModel;

class GuildCountCallback implements cn.fendedex.assistant.http.base.callback.HttpCallback {

    final NewUserCenterFragment fragment;

    GuildCountCallback(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int requestCode, Object result, Object... inputParams) throws Exception {
        GuildCountModel m = (GuildCountModel) result;
        if (null != m && m.count > 0) {
            // 如果有公会订单，则显示公会交易行菜单
            this.fragment.guildUrl = m.url;
            fragment.changeGuildMenu(true);
        } else {
            // 没有公会订单，则隐藏相关菜单
            fragment.changeGuildMenu(false);
        }
    }

    @Override
    public void onCancel(int requestCode, Object... inputParams) {

    }

    @Override
    public void onException(int requestCode, Exception exception, Object... inputParams) {
        fragment.changeGuildMenu(false);
    }
}
