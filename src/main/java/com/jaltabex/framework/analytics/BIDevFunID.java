/*
 * Lists the diagnostic event codes, "d_" strings stepping by 1000, that BIData's dev constructor
 * takes as its funId.
 */
package com.jaltabex.framework.analytics;

public enum BIDevFunID {

    /**
     * 网络失败(网络连接失败、请求超时、服务出错等）
     */
    NET_ERROR("d_1000"),

    /**
     * 数据失败（数据库加载异常、数据缺字段、信息未展示出来
     */
    DATA_ERROR("d_2000"),

    /**
     * 图片加载失败、 图片解码失败
     */
    PIC_ERROR("d_3000"),

    /**
     * 逻辑异常 指请求数据成功，数据合法，但不正确 如价格不对、库存不对(购物车的可下单商品数与预加载接口库存比较
     */
    LOGIC_ERROR("d_4000"),

    /**
     * 业务异常 业务有重要的动作和流程，检查业务数据、状态等是否正常 称重拍照/码流检测/支付CP 公司调研回来的码流信息
     */
    WORK_ERROR("d_5000"),

    /**
     * 网络异常 保活网络统计(汇总模式、网络变化触发 请求失败理由分类统计
     */
    NET_INFO("d_6000"),

    /**
     * 太极网络信息（http统计、tcp统计
     */
    TAICHI_INFO("d_7000"),

    /**
     * 系统信息搜索关联词下方信息统计(精确到版本名称、系统版本号、机型、用户所属的用户分群、登陆状态、是否完成编辑资料、下载机型储存的硬盘空间、可用空间
     */
    SYS_INFO("d_8000");

    private String code;

    private BIDevFunID(String code) {
        this.code = code;
    }


    /**
     * Returns the code unchanged; BIData stores it as funId, and BIReporter sends it as the event
     * name.
     */
    public String getString() {
        return code;
    }

}
