/*
 * Copies the four product counts from the reply into fragment fields and into productMenuMap keys
 * 201 to 204, then notifies productAdapter so the product menu redraws. A cancel or an exception
 * leaves the previous badges unchanged.
 */
package cn.fendedex.assistant.activity.homepage;

import cn.fendedex.assistant.http.vo.model.usercenter.GetMyproductCountModel;
import cn.fendedex.assistant.util.UserCenterMenuData;

class ProductCountCallback implements cn.fendedex.assistant.http.base.callback.HttpCallback {

    final NewUserCenterFragment fragment;

    ProductCountCallback(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int requestCode, Object result, Object... inputParams)
            throws Exception {
        GetMyproductCountModel m = (GetMyproductCountModel) result;
        fragment.onsaleCount = m.getOnsale_product_count();
        fragment.soldoutCount = m.getSoldout_product_count();
        fragment.unshelvesCount = m.getUnshelves_product_count();
        fragment.auditCount = m.getAudit_product_count();
        // The mapping is fixed by key: on-sale goes to 201, sold-out to 202, unshelved to 203 and
        // in-audit to 204. A reply with 5 on sale shows 5 on the 201 item.
        UserCenterMenuData.productMenuMap.get(201).setCount(fragment.onsaleCount);
        UserCenterMenuData.productMenuMap.get(202).setCount(fragment.soldoutCount);
        UserCenterMenuData.productMenuMap.get(203).setCount(fragment.unshelvesCount);
        UserCenterMenuData.productMenuMap.get(204).setCount(fragment.auditCount);
        fragment.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(int requestCode, Object... inputParams) {

    }

    @Override
    public void onException(int requestCode, Exception exception, Object... inputParams) {

    }

}
