package com.quavotor.quicksdk.utility;

import com.quavotor.quicksdk.apiadapter.IAdapterFactory;

public final class AdapterFactoryLoader {

    public static IAdapterFactory createAdapterFactory() {
        // unknown channel types fall back to the undefined adapter
        String className = "com.quavotor.quicksdk.apiadapter.undefined.AdapterFactory";
        int channelType = AppConfig.getInstance().getChannelType();
        switch (channelType) {
            case 1:
                className = "com.quavotor.quicksdk.apiadapter.quavotor.AdapterFactory";
                break;
            case 3:
                className = "com.quavotor.quicksdk.apiadapter.fgwan.AdapterFactory";
                break;
            case 4:
                className = "com.quavotor.quicksdk.apiadapter.downjoy.AdapterFactory";
                break;
            case 5:
                className = "com.quavotor.quicksdk.apiadapter.pptv.AdapterFactory";
                break;
            case 6:
                className = "com.quavotor.quicksdk.apiadapter.appchina.AdapterFactory";
                break;
            case 7:
                className = "com.quavotor.quicksdk.apiadapter.youku.AdapterFactory";
                break;
            case 8:
                className = "com.quavotor.quicksdk.apiadapter.jinshan.AdapterFactory";
                break;
            case 9:
                className = "com.quavotor.quicksdk.apiadapter.uc.AdapterFactory";
                break;
            case 10:
                className = "com.quavotor.quicksdk.apiadapter.anzhi.AdapterFactory";
                break;
            case 11:
                className = "com.quavotor.quicksdk.apiadapter.wandoujia.AdapterFactory";
                break;
            case 12:
                className = "com.quavotor.quicksdk.apiadapter.qh.AdapterFactory";
                break;
            case 13:
                className = "com.quavotor.quicksdk.apiadapter.bd91.AdapterFactory";
                break;
            case 14:
                className = "com.quavotor.quicksdk.apiadapter.baidu.AdapterFactory";
                break;
            case 15:
                className = "com.quavotor.quicksdk.apiadapter.xiaomi.AdapterFactory";
                break;
            case 16:
                className = "com.quavotor.quicksdk.apiadapter.muzhiwan.AdapterFactory";
                break;
            case 17:
                className = "com.quavotor.quicksdk.apiadapter.vivo.AdapterFactory";
                break;
            case 18:
                className = "com.quavotor.quicksdk.apiadapter.game2324.AdapterFactory";
                break;
            case 19:
                className = "com.quavotor.quicksdk.apiadapter.mumayi.AdapterFactory";
                break;
            case 20:
                className = "com.quavotor.quicksdk.apiadapter.uucun.AdapterFactory";
                break;
            case 21:
                className = "com.quavotor.quicksdk.apiadapter.egame.AdapterFactory";
                break;
            case 22:
                className = "com.quavotor.quicksdk.apiadapter.ewan.AdapterFactory";
                break;
            case 23:
                className = "com.quavotor.quicksdk.apiadapter.oppo.AdapterFactory";
                break;
            case 24:
                className = "com.quavotor.quicksdk.apiadapter.huawei.AdapterFactory";
                break;
            case 25:
                className = "com.quavotor.quicksdk.apiadapter.leygame.AdapterFactory";
                break;
            case 26:
                className = "com.quavotor.quicksdk.apiadapter.jinli.AdapterFactory";
                break;
            case 27:
                className = "com.quavotor.quicksdk.apiadapter.sj4399.AdapterFactory";
                break;
            case 28:
                className = "com.quavotor.quicksdk.apiadapter.sogou.AdapterFactory";
                break;
            case 29:
                className = "com.quavotor.quicksdk.apiadapter.lenovo.AdapterFactory";
                break;
            case 30:
                className = "com.quavotor.quicksdk.apiadapter.ledou.AdapterFactory";
                break;
            case 31:
                className = "com.quavotor.quicksdk.apiadapter.mm.AdapterFactory";
                break;
            case 32:
                className = "com.quavotor.quicksdk.apiadapter.tencent.AdapterFactory";
                break;
            case 33:
                className = "com.quavotor.quicksdk.apiadapter.pps.AdapterFactory";
                break;
            case 43:
                className = "com.quavotor.quicksdk.apiadapter.kupai.AdapterFactory";
                break;
            case 44:
                className = "com.quavotor.quicksdk.apiadapter.hmpay.AdapterFactory";
                break;
            case 45:
                className = "com.quavotor.quicksdk.apiadapter.sina.AdapterFactory";
                break;
            case 46:
                className = "com.quavotor.quicksdk.apiadapter.yunyou.AdapterFactory";
                break;
            case 47:
                className = "com.quavotor.quicksdk.apiadapter.shunwang.AdapterFactory";
                break;
            case 49:
                className = "com.quavotor.quicksdk.apiadapter.gd65.AdapterFactory";
                break;
            case 52:
                className = "com.quavotor.quicksdk.apiadapter.guopan.AdapterFactory";
                break;
            case 53:
                className = "com.quavotor.quicksdk.apiadapter.liantong.AdapterFactory";
                break;
            case 54:
                className = "com.quavotor.quicksdk.apiadapter.lemeng.AdapterFactory";
                break;
            case 55:
                className = "com.quavotor.quicksdk.apiadapter.yx168.AdapterFactory";
                break;
            case 59:
                className = "com.quavotor.quicksdk.apiadapter.yygame.AdapterFactory";
                break;
            case 61:
                className = "com.quavotor.quicksdk.apiadapter.kugou.AdapterFactory";
                break;
            case 62:
                className = "com.quavotor.quicksdk.apiadapter.paojiao.AdapterFactory";
                break;
            case 63:
                className = "com.quavotor.quicksdk.apiadapter.weibo.AdapterFactory";
                break;
            case 64:
                className = "com.quavotor.quicksdk.apiadapter.ouwan.AdapterFactory";
                break;
            case 65:
                className = "com.quavotor.quicksdk.apiadapter.chsdk.AdapterFactory";
                break;
            case 66:
                className = "com.quavotor.quicksdk.apiadapter.headline.AdapterFactory";
                break;
            case 67:
                className = "com.quavotor.quicksdk.apiadapter.jifeng.AdapterFactory";
                break;
            case 68:
                className = "com.quavotor.quicksdk.apiadapter.kaopu.AdapterFactory";
                break;
            case 69:
                className = "com.quavotor.quicksdk.apiadapter.migu.AdapterFactory";
                break;
        }

        IAdapterFactory factory = null;
        try {
            factory = (IAdapterFactory)Class.forName(className).newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return factory;
    }
}
