/*
 * Enumerates the user-behaviour event codes for analytics; each constant wraps the lowercase
 * string that is actually reported. BIData's BIFunId constructor reads that string through
 * getString into funId and adds the shared context keys: batch, pagename, frompage and user_id,
 * plus promotionid, data_type and vertest when present. BIReporter later passes funId to
 * WKData.onEvent as the event name. Only the string travels, never the constant name or ordinal,
 * so constants can be renamed or reordered without effect, but editing a string changes the event
 * that analytics receives.
 */
package com.jaltabex.framework.analytics;

/**
 * Some constants report under a string that differs from their own name: ADCLICK_CAT sends
 * "channelclick_cat", and OTHERCLICK_CLOSE_PAY, OTHERCLICK_RESUME_PAY and OTHERCLICK_PENDING_PAY
 * drop the underscore before "pay", so search reported data by the string, not the constant. Keep
 * the strings distinct: two constants sharing one string could not be told apart once reported,
 * since nothing else about the constant is sent. The doc comments describe when each event is
 * meant to fire; the enum itself enforces none of that, and the firing point is wherever a caller
 * builds BIData with the constant.
 */
public enum BIFunId {

    /**
     * 进后台条件:(在这里应该有个开关 默认= false, 切换到后台=false,切换到前台=true)
     * 进前台条件:按home键、锁屏,或者点击其他app,再重新打开当前app,后台进入前台，事件计数+1
     */
    APPSTART_BACKGROUND("AppStart_background"),

    /**
     * app启动或从后台进入前台 首页控制调用返回完成后上报给后台
     */
    APPSTART_NORMAL("AppStart_normal"),

    /**
     *  1.滑动到物理底部 (触发条件：触摸、触底回弹的这段时间不统计最后一屏上拉/点击刷新按钮)
     */
    REFRESH_PULLDOWN("Refresh_pulldown"),

    /**
     * 一行三个，20个item
     * (主要统计在频道主页下item的的展示次数、)
     */
    CHANNELSHOW_CAT("channelshow_cat"),

    /**
     * 首页顶部广告曝光
     */
    ADSHOW_BANNER("adshow_banner"),

    /**
     * 首页上方有八个小广告为一排，左右可以滑动，所以有可能不会滑动或者最多滑动一屏
     */
    ADSHOW_ICON("adshow_icon"),

    /**
     * 图片列表的广告
     */
    ADSHOW_WAIST("adshow_waist"),

    /**
     * 图片列表的广告
     */
    ADSHOW_FLOOR("adshow_floor"),

    /**
     * 双图8 图像广告；
     */
    ADSHOW_DOUBLE_AD("adshow_double_ad"),

    /**
     * 流动的人形×××广告列表   itemid用j模版
     */
    SHOW_LIZARD("show_lizard"),

    /**
     * 某个次品的类似×××广告的列表  itemid、同曝光×××模版
     */
    SHOW_NEMO("show_nemo"),

    /**
     * item的点击次数 同曝光
     */
    ADCLICK_CAT("channelclick_cat"),

    /**
     * 首页顶部广告点击
     */
    ADCLICK_BANNER("adclick_banner"),

    /**
     * 点击首页上方八个小广告得任意一个
     */
    ADCLICK_ICON("adclick_icon"),

    /**
     * 图片列表点击广告
     */
    ADCLICK_WAIST("adclick_waist"),

    /**
     * 图片列表点击广告，同时有副标题，价格  每个分组有四个广告
     */
    ADCLICK_FLOOR("adclick_floor"),

    /**
     * 双图8 图像广告点击；
     */
    ADCLICK_DOUBLE_AD("adclick_double_ad"),

    /**
     * 流动的人形×××有点击行为列表
     */
    CLICK_LIZARD("click_lizard"),

    /**
     * 某个次品类似×××广告的列表
     */
    CLICK_NEMO("click_nemo"),

    /**
     * 每次滑动到下一个item时
     * (itemid：模板id，promotionid：单品id或活动id，pos：曝光位置，详见APPSTART_NORMAL)
     */
    DETAILSHOW_DETAIL("detailshow_detail"),

    /**
     * 详情页分段控制条规格曝光 （item数据加载完成时）
     */
    DETAILSHOW_SPEC("detailshow_spec"),

    /**
     * 详情页分段控制条又晒点曝光
     */
    DETAILSHOW_REVIEW("detailshow_review"),

    /**
     * 进入"××有点击行为").（详情页顶部点击右上角 更多→我的分类跳回分类页
     */
    SHOW_CAT("show_cat"),

    /**
     * 详情页点击详情按钮
     */
    DETAILCLICK_DETAIL("detailclick_detail"),

    /**
     * 详情页点击购物车按钮（跳转前点击）
     */
    DETAILCLICK_CART("detailclick_cart"),

    /**
     * 详情页分段控制条规格点击
     */
    DETAILCLICK_SPEC("detailclick_spec"),

    /**
     * 详情页分段控制条又晒点击
     */
    DETAILCLICK_REVIEW("detailclick_review"),

    /**
     * 详情页(又晒区域)tag被点击(--详情页sku被加到购物车)
     */
    DETAILCLICK_REVIEW_TAG("detailclick_review_tag"),

    /**
     * 详情页ADD TO CART 或者Already added
     */
    DETAILCLICK_ADDCART("detailclick_addcart"),

    /**
     * 详情页顶部点击右上角 更多→首页的点击次数
     */
    DETAILCLICK_HOME("detailclick_home"),

    /**
     * 详情页顶部点击右上角  更多→客服中心
     */
    DETAILCLICK_CSCENTER("detailclick_cscenter"),

    /**
     *详情页点亮/取消爱心
     */
    DETAILCLICK_FAVOR("detailclick_favor"),

    /**
     * -详情页底部点击直接购买或分享赚钱
     */
    DETAILCLICK_BUY("detailclick_buy"),

    /**
     * 详情页点击加载更多或查看大图(点击图片下面的more按钮)
     */
    DETAILCLICK_MORE("detailclick_more"),

    /**
     * 点击顶部搜索框capsule（跳转后点击）
     */
    CLICK_SEARCH("click_search"),

    /**
     * 键盘弹出后，点击了搜索建议内容
     */
    CLICK_KEYWORD_INPUT("click_keyword_input"),

    /**
     * 切换到HOT，点击了建议内容
     */
    CLICK_KEYWORD_HOT("click_keyword_hot"),

    /**
     * 切换到HISTORY,点击了内容。
     */
    CLICK_KEYWORD_HISTORY("click_keyword_history"),

    /**
     * 切换到RECOMMEND,点击了内容。
     */
    CLICK_KEYWORD_REC("click_keyword_rec"),

    /**
     * 进入分类-点击一级分类item
     */
    CLICK_CAT("click_cat"),

    /**
     *  点击方式（1- 选择排序方式；2- 选择筛选条件）
     */
    OTHERCLICK_SORT("otherclick_sort"),

    /**
     * 购物车-点击编辑
     */
    OTHERCLICK_EDIT("otherclick_edit"),

    /**
     * 购物车-点击店铺
     */
    OTHERCLICK_SHOP("otherclick_shop"),

    /**
     * 购物车-点击sku
     */
    OTHERCLICK_ITEM("otherclick_item"),

    /**
     * 购物车-点击清空购物车（--点击批量删除按钮）
     */
    OTHERCLICK_CLEAR("otherclick_clear"),

    /**
     * 购物车-点击全部移入收藏夹
     */
    OTHERCLICK_MOVE_FAVOR("otherclick_move_favor"),

    /**
     * 购物车-单个SKU点击删除
     */
    OTHERCLICK_DEL("otherclick_del"),

    /**
     * 购物车-点击收货地址栏“add a new shipping...”
     */
    OTHERCLICK_ADDRESSADD("otherclick_addressadd"),

    /**
     * 购物车-点击“+”
     */
    OTHERCLICK_ADD("otherclick_add"),

    /**
     * 购物车-点击“-“
     */
    OTHERCLICK_MINUS("otherclick_minus"),

    /**
     * 购物车-点击“submit”
     */
    OTHERCLICK_SUBMIT("otherclick_submit"),

    /**
     * 填写订单-点击order comment
     */
    OTHERCLICK_ORDER_COMMENT("otherclick_order_comment"),

    /**
     * 填写订单-点击payment type 应该统计为点击phonetope
     */
    OTHERCLICK_PAYTYPE_PAY("otherclick_paytype_pay"),

    /**
     * 填写订单-点击place order
     */
    OTHERCLICK_PAY("otherclick_pay"),

    /**
     * 填写订单-关闭支付页（未点击放弃付款前点击）
     */
    OTHERCLICK_CLOSE_PAY("otherclick_closepay"),

    /**
     * 点击支付页的放弃付款按钮
     */
    OTHERCLICK_RESUME_PAY("otherclick_resumepay"),

    /**
     * 点击支付页的放弃付款
     */
    OTHERCLICK_PENDING_PAY("otherclick_pendingpay"),

    /**
     * 	填写订单-点击取消订单
     */
    OTHERCLICK_CANCEL("otherclick_cancel"),

    /**
     *我的-点击添加昵称
     */
    OTHERCLICK_ADDNICK("otherclick_addnick"),

    /**
     * 我的-点击性别
     */
    OTHERCLICK_SEX("otherclick_sex"),

    /**
     * 我的-点击生日
     */
    OTHERCLICK_BRITH("otherclick_brith"),

    /**
     * 我的-点击设置
     */
    OTHERCLICK_SETTING("otherclick_setting"),

    /**
     * 我的-点击 待付款
     */
    OTHERCLICK_READYTOPAY("otherclick_readytopay"),

    /**
     * 我的-点击 待发货
     */
    OTHERCLICK_READYTOSHIP("otherclick_readytoship"),

    /**
     * 我的-点击 全部订单
     */
    OTHERCLICK_ALL("otherclick_all"),

    /**
     * 我的-点击 待收货
     */
    OTHERCLICK_READYTORECIVE("otherclick_readytorecive"),

    /**
     * 我的-点击 待评论
     */
    OTHERCLICK_READYTOCOMMENT("otherclick_readytocomment"),

    /**
     *我的-点击 已取消或已退款
     */
    OTHERCLICK_CANCELLED("otherclick_cancelled"),

    /**
     * 我的-点击我的收藏夹
     */
    OTHERCLICK_VIEWFAVOR("otherclick_viewfavor"),

    /**
     *我的-点击我的评论
     */
    OTHERCLICK_VIEWCOMMENT("otherclick_viewcomment"),

    /**
     * 我的-点击收货地址管理
     */
    OTHERCLICK_VIEWADDRESS("otherclick_viewaddress"),

    /**
     * 我的-点击 投诉
     */
    OTHERCLICK_VIEWCOMPLAIN("otherclick_viewcomplain"),

    /**
     * 我的-点击 退款
     */
    OTHERCLICK_REFUND("otherclick_refund"),

    /**
     * 我的-点击离线客服
     */
    OTHERCLICK_CSCARE("otherclick_cscare"),

    /**
     * 我的-点击收货人姓名一栏
     */
    OTHERCLICK_RECEIVER_NAME("otherclick_receiver_name"),

    /**
     * 我的-点击收货人手机一栏
     */
    OTHERCLICK_RECEIVER_CELL("otherclick_receiver_cell"),

    /**
     * 我的-点击收货人城市一栏
     */
    OTHERCLICK_RECEIVER_CITY("otherclick_receiver_city"),

    /**
     * 我的-点击收货人地址一栏
     */
    OTHERCLICK_RECEIVER_ADDRESS("otherclick_receiver_address"),

    /**
     * 我的-点击设为默认地址
     */
    OTHERCLICK_SET_DEFAULT("otherclick_set_default"),

    /**
     * 我的-点击保存
     */
    OTHERCLICK_SAVE_ADDRESS("otherclick_save_address"),

    /**
     *我的-点击添加新地址
     */
    OTHERCLICK_ADD_NEWADDRESS("otherclick_add_newaddress"),

    /**
     *我的-点击删除地址
     */
    OTHERCLICK_DEL_ADDRESS("otherclick_del_address"),

    /**
     *我的-点击编辑地址
     */
    OTHERCLICK_EDIT_ADDRESS("otherclick_edit_address"),

    /**
     * Reports as "channelclick_subcat", in the same channelclick_ family as ADCLICK_CAT's string.
     * It has no trigger description, so when it fires is known only from the code that builds
     * BIData with it.
     */
    CHANNELCLICK_SUBCAT("channelclick_subcat"),

    /**
     * 详情页每次点击查看大图
     */
    DETAILSLIDE_DETAIL("detailslide_detail"),

    /**
     * 首页顶部广告滑动
     */
    ADSLIDE_BANNER("adslide_banner"),

    /**
     *其他-点击专题商品
     */
    OTHERCLICK_MORE("otherclick_more"),

    /**
     * Reports as "otherclick_address_change", alongside the other otherclick_ strings. Like each
     * constant, it carries no parameters of its own; all of them come from BIData.
     */
    OTHERCLICK_ADDRESS_CHANGE("otherclick_address_change"),

    /**
     * 填写订单-优惠券点击添加和修改
     */
    OTHERCLICK_COUPON("otherclick_coupon"),

    /**
     * 详情页优惠券曝光 （详情页有可领取优惠券）
     */
    DETAILSHOW_COUPON("detailshow_coupon"),

    /**
     * 详情页优惠券点击 （详情页点击优惠券icon）
     */
    DETAILCLICK_COUPONICON("detailclick_couponicon"),

    /**
     * 详情页领取按钮点击？
     */
    DETAILCLICK_GETCOUPON("detailclick_getcoupon"),

    /**
     * 详情页关闭领取优惠券
     */
    DETAILCLICK_CLOSECOUPON("detailclick_closecoupon"),

    /**
     * 无可领优惠券
     */
    COUPONSHOW_LIZARD("couponshow_lizard"),

    /**
     * 无可领优惠券 点击 已领取或者已抢完
     */
    COUPONCLICK_CHANNEL("couponclick_channel"),

    /**
     * 无可领优惠券 点击 点击领取按钮
     */
    COUPONCLICK_LIZARD("couponclick_lizard"),

    /**
     * 无可领优惠券 点击 关闭按钮
     */
    COUPONCLICK_MORE("couponclick_more"),

    /**
     * 下拉购物车列表或者点击底部优惠券清单 即点击
     */
    CARTCLICK_COUPON("cartclick_coupon"),

    /**
     * 下拉购物车列表优惠券领取
     */
    CARTCLICK_GETCOUPON("cartclick_getcoupon"),

    /**
     * 下拉购物车列表或者点击底部优惠券清单 即点击
     */
    CARTSHOW_COUPON("cartshow_coupon"),

    /**
     * 点击底部优惠券区域弹出showCouponList
     */
    CARTCLICK_CLOSECOUPON("cartclick_closecoupon"),

    /**
     * 滚动栏曝光
     */
    REVOLVINGSHOW("revolvingshow"),

    /**
     * 从详情页/购物车/下单等跳转进店页面时
     */
    DETAILCLICK_ENTERSHOP("detailclick_entershop"),

    /**
     *	进店后每次滑动到下一个item时
     */
    DETAILSHOW_SHOPITEM("detailshow_shopitem"),

    /**
     * 店铺券展示， 点击店铺券Tab页面时（全部里面不上报）
     * tag=XXX or false    false代表全部， xxx代表具体类目
     */
    SHOPSHOW_SALES("shopshow_sales"),

    /**
     * 店铺优惠券的曝光
     */
    SHOPSHOW_COUPON("shopshow_coupon"),

    /**
     * 店内你广告模块被曝光
     */
    SHOPSHOW_BANNER("shopshow_banner"),

    /**
     * 店内广告模块被点击
     */
    SHOPCLICK_BANNER("shopclick_banner"),

    /**
     * 店内每次首页Tab的 single广告纵向展示
     */
    SHOPSHOW_SINGLEAD("shopshow_singlead"),

    /**
     * 点击店内客服按钮时
     */
    SHOPCLICK_IM("shopclick_im"),

    /**
     * 收藏或取消收藏本店时
     */
    SHOPCLICK_FAVOR("shopclick_favor"),

    /**
     * 比如进店后点击全部 categories
     */
    SHOPCLICK_CAT("shopclick_cat"),

    /**
     * 比如点击某个cateogires 取消
     */
    SHOPCLICK_CANCELCAT("shopclick_cancelcat"),

    /**
     * 比如点击某个二级分类
     */
    SHOPCLICK_SHOPCAT("shopclick_shopcat"),

    /**
     * 点击某个优惠券
     */
    SHOPCLICK_COUPON("shopclick_coupon"),

    /**
     * itemid（牛皮癣）、广告的显示时
     */
    POPSCREEN_SHOW("popscreen_show"),

    /**
     * 以及点击关闭按钮的时候
     */
    POPSCREEN_CLOSE("popscreen_close"),

    /**
     * 点击任意广告的时候
     */
    POPSCREEN_CLICK("popscreen_click"),

    /**
     * 在详情页 再次点击规格弹窗的大图时（两个落点）
     */
    SKUCLICK_PIC("skuclick_pic"),

    /**
     * 详情页商品放大图
     */
    DETAILCLICK_PIC("detailclick_pic"),

    /**
     * 进入店铺页面之后点击工商执照之后
     */
    SHOPCLICK_LICENCE("shopclick_licence"),

    /**
     * 又晒-点击又晒筛选项（颜色、尺寸、评分）
     */
    COMMENTCLICK_FILTER("commentclick_filter"),

    /**
     * 又晒-点击图片跳转到大图 （ itemid：发表订单id、pos：图片排序、pageno：查看类型 1-最新，2-有图、frompage：前一个页面）
     */
    COMMENTCLICK_PIC("commentclick_pic"),

    /**
     * Reports as "click_keyword_recguess", one of the click_keyword_ family with the input, hot,
     * history and rec codes above. The semicolon after it ends the constant list, so new constants
     * go before it.
     */
    CLICK_KEYWORD_RECGUESS("click_keyword_recguess");

    /**
     * Set only by the constructor and never reassigned, so each constant's string stays fixed for
     * the life of the process.
     */
    private String code;

    /**
     * Enum constructors are private anyway; each constant passes its literal here once, when the
     * enum class is initialised.
     */
    private BIFunId(String code) {
        this.code = code;
    }


    /**
     * Returns the reported string, for example "detailclick_cart" for DETAILCLICK_CART. That
     * string becomes BIData.funId and, through BIReporter, the event name given to WKData.onEvent;
     * every constant passes a literal, so it is never null.
     */
    public String getString() {
        return code;
    }
}
