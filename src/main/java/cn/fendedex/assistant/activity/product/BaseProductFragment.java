/*
 * A product tab that may receive its product before or after its view exists. setProductInfo
 * stores the model and draws it at once only if the view is there. onActivityCreated draws a
 * stored model when the view appears. Subclasses override showProductInfo to do the drawing.
 */
package cn.fendedex.assistant.activity.product;

import android.os.Bundle;

import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;

/**
 * A tab of the product screen: shows the product that it is given, once its view exists.
 */
public class BaseProductFragment extends BaseFragment {
    private ProductInfoModel productInfo;

    public void d() {
    }

    public String c() {
        return "";
    }

    public void setProductInfo(ProductInfoModel pm) {
        productInfo = pm;
        if (getView() != null) {
            showProductInfo(pm);
        }
    }

    public void showProductInfo(ProductInfoModel pm) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (productInfo != null) {
            showProductInfo(productInfo);
        }
    }
}
