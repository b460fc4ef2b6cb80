/*
 * Reply data of account.get_home. Gson fills the private fields by their JSON names, and each
 * getter returns its list as parsed, or null when the reply lacks that key.
 */
package cn.fendedex.assistant.http.vo.model.account;

import cn.fendedex.assistant.entity.game.Game;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;

import java.util.List;

public class AccountHomeModel {
    private List<BannerByTagModel> slide_list;
    private List<Game> hot_game_list;
    private List<ProductInfoModel> recommend_products;

    public List<BannerByTagModel> getSlide_list() {
        return slide_list;
    }

    public List<Game> getHot_game_list() {
        return hot_game_list;
    }

    public List<ProductInfoModel> getRecommend_products() {
        return recommend_products;
    }
}
