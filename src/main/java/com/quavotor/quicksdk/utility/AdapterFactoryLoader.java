/*
 * Chooses and creates the channel adapter factory at run time. It reads the numeric channel type
 * from the AppConfig singleton and maps it to a fully qualified class name with a switch. It then
 * loads that class by reflection, so adapter packages are only named here as strings and never
 * referenced at compile time. AppConfig must already have read its config file; otherwise the
 * channel type is whatever AppConfig last held. If the class cannot be loaded or created, the
 * method returns null instead of throwing, so callers must check the result.
 */
package com.quavotor.quicksdk.utility;

import com.quavotor.quicksdk.ChannelType;
import com.quavotor.quicksdk.apiadapter.IAdapterFactory;

/**
 * Holds no fields and only one static method, so each call reflects the configuration at that
 * moment and builds a fresh factory; nothing is cached between calls.
 */
public final class AdapterFactoryLoader {

    /**
     * Returns a new IAdapterFactory for the configured channel. It returns null when loading,
     * instantiating or casting the class throws an Exception, for example when the class is absent
     * from the build, has no accessible no-argument constructor, or does not implement
     * IAdapterFactory. Errors such as ExceptionInInitializerError or NoClassDefFoundError are not
     * Exceptions, so they are not caught and reach the caller.
     */
    public static IAdapterFactory createAdapterFactory() {
        // unknown channel types fall back to the undefined adapter
        String className = "com.quavotor.quicksdk.apiadapter.undefined.AdapterFactory";
        // getChannelType re-reads and re-parses the channel_type line on every call. An absent or
        // unparsable value is logged, and the previously stored number is returned, which is 0
        // until some value has parsed.
        int channelType = AppConfig.getInstance().getChannelType();
        // Each case only replaces the class name. A channel type that matches no case keeps the
        // undefined adapter name set above. Case labels must be compile-time constants, so two
        // ChannelType constants with the same value would stop this switch from compiling.
        switch (channelType) {
            case ChannelType.C_QUAVOTOR:
                className = "com.quavotor.quicksdk.apiadapter.quavotor.AdapterFactory";
                break;
            case ChannelType.C_5GWAN:
                className = "com.quavotor.quicksdk.apiadapter.fgwan.AdapterFactory";
                break;
            case ChannelType.C_DOWNJOY:
                className = "com.quavotor.quicksdk.apiadapter.downjoy.AdapterFactory";
                break;
            case ChannelType.C_PPTV:
                className = "com.quavotor.quicksdk.apiadapter.pptv.AdapterFactory";
                break;
            case ChannelType.C_APPCHINA:
                className = "com.quavotor.quicksdk.apiadapter.appchina.AdapterFactory";
                break;
            case ChannelType.C_YOU_KU:
                className = "com.quavotor.quicksdk.apiadapter.youku.AdapterFactory";
                break;
            case ChannelType.C_JIN_SHAN:
                className = "com.quavotor.quicksdk.apiadapter.jinshan.AdapterFactory";
                break;
            case ChannelType.C_UC:
                className = "com.quavotor.quicksdk.apiadapter.uc.AdapterFactory";
                break;
            case ChannelType.C_AN_ZHI:
                className = "com.quavotor.quicksdk.apiadapter.anzhi.AdapterFactory";
                break;
            case ChannelType.C_WAN_DOU_JIA:
                className = "com.quavotor.quicksdk.apiadapter.wandoujia.AdapterFactory";
                break;
            // Package names need not follow the constant names: this channel's factory sits in
            // package qh. A new case must name the package where its AdapterFactory class actually
            // lives, or loading fails and null is returned.
            case ChannelType.C_360:
                className = "com.quavotor.quicksdk.apiadapter.qh.AdapterFactory";
                break;
            case ChannelType.C_91:
                className = "com.quavotor.quicksdk.apiadapter.bd91.AdapterFactory";
                break;
            case ChannelType.C_BAIDU:
                className = "com.quavotor.quicksdk.apiadapter.baidu.AdapterFactory";
                break;
            case ChannelType.C_XIAO_MI:
                className = "com.quavotor.quicksdk.apiadapter.xiaomi.AdapterFactory";
                break;
            case ChannelType.C_MUZHIWAN:
                className = "com.quavotor.quicksdk.apiadapter.muzhiwan.AdapterFactory";
                break;
            case ChannelType.C_VIVO:
                className = "com.quavotor.quicksdk.apiadapter.vivo.AdapterFactory";
                break;
            // Another case whose package name differs from its constant; the string must match the
            // real package exactly, including case.
            case ChannelType.C_3G:
                className = "com.quavotor.quicksdk.apiadapter.game2324.AdapterFactory";
                break;
            case ChannelType.C_MUMAYI:
                className = "com.quavotor.quicksdk.apiadapter.mumayi.AdapterFactory";
                break;
            case ChannelType.C_UUCUN:
                className = "com.quavotor.quicksdk.apiadapter.uucun.AdapterFactory";
                break;
            case ChannelType.C_EGAME:
                className = "com.quavotor.quicksdk.apiadapter.egame.AdapterFactory";
                break;
            case ChannelType.C_EWAN:
                className = "com.quavotor.quicksdk.apiadapter.ewan.AdapterFactory";
                break;
            case ChannelType.C_OPPO:
                className = "com.quavotor.quicksdk.apiadapter.oppo.AdapterFactory";
                break;
            case ChannelType.C_HUAWEI:
                className = "com.quavotor.quicksdk.apiadapter.huawei.AdapterFactory";
                break;
            case ChannelType.C_LEYGAME:
                className = "com.quavotor.quicksdk.apiadapter.leygame.AdapterFactory";
                break;
            case ChannelType.C_JINLI:
                className = "com.quavotor.quicksdk.apiadapter.jinli.AdapterFactory";
                break;
            case ChannelType.C_4399:
                className = "com.quavotor.quicksdk.apiadapter.sj4399.AdapterFactory";
                break;
            case ChannelType.C_SOGOU:
                className = "com.quavotor.quicksdk.apiadapter.sogou.AdapterFactory";
                break;
            case ChannelType.C_LENOVO:
                className = "com.quavotor.quicksdk.apiadapter.lenovo.AdapterFactory";
                break;
            case ChannelType.C_LEDOU:
                className = "com.quavotor.quicksdk.apiadapter.ledou.AdapterFactory";
                break;
            case ChannelType.C_MM:
                className = "com.quavotor.quicksdk.apiadapter.mm.AdapterFactory";
                break;
            case ChannelType.C_TENCENT:
                className = "com.quavotor.quicksdk.apiadapter.tencent.AdapterFactory";
                break;
            case ChannelType.C_PPS:
                className = "com.quavotor.quicksdk.apiadapter.pps.AdapterFactory";
                break;
            case ChannelType.C_KUPAI:
                className = "com.quavotor.quicksdk.apiadapter.kupai.AdapterFactory";
                break;
            case ChannelType.C_HMPAY:
                className = "com.quavotor.quicksdk.apiadapter.hmpay.AdapterFactory";
                break;
            case ChannelType.C_SINA:
                className = "com.quavotor.quicksdk.apiadapter.sina.AdapterFactory";
                break;
            case ChannelType.C_YUN_YOU:
                className = "com.quavotor.quicksdk.apiadapter.yunyou.AdapterFactory";
                break;
            case ChannelType.C_SHUN_WANG:
                className = "com.quavotor.quicksdk.apiadapter.shunwang.AdapterFactory";
                break;
            case ChannelType.C_65:
                className = "com.quavotor.quicksdk.apiadapter.gd65.AdapterFactory";
                break;
            case ChannelType.C_GUOPAN:
                className = "com.quavotor.quicksdk.apiadapter.guopan.AdapterFactory";
                break;
            case ChannelType.C_LIANTONG:
                className = "com.quavotor.quicksdk.apiadapter.liantong.AdapterFactory";
                break;
            case ChannelType.C_LEMENG:
                className = "com.quavotor.quicksdk.apiadapter.lemeng.AdapterFactory";
                break;
            case ChannelType.C_YX168:
                className = "com.quavotor.quicksdk.apiadapter.yx168.AdapterFactory";
                break;
            case ChannelType.C_YYGAME:
                className = "com.quavotor.quicksdk.apiadapter.yygame.AdapterFactory";
                break;
            case ChannelType.C_KUGOU:
                className = "com.quavotor.quicksdk.apiadapter.kugou.AdapterFactory";
                break;
            case ChannelType.C_PAOJIAO:
                className = "com.quavotor.quicksdk.apiadapter.paojiao.AdapterFactory";
                break;
            case ChannelType.C_WEIBO:
                className = "com.quavotor.quicksdk.apiadapter.weibo.AdapterFactory";
                break;
            case ChannelType.C_OUWAN:
                className = "com.quavotor.quicksdk.apiadapter.ouwan.AdapterFactory";
                break;
            case ChannelType.C_CH:
                className = "com.quavotor.quicksdk.apiadapter.chsdk.AdapterFactory";
                break;
            case ChannelType.C_HEADLINE:
                className = "com.quavotor.quicksdk.apiadapter.headline.AdapterFactory";
                break;
            case ChannelType.C_JIFENG:
                className = "com.quavotor.quicksdk.apiadapter.jifeng.AdapterFactory";
                break;
            case ChannelType.C_KAOPU:
                className = "com.quavotor.quicksdk.apiadapter.kaopu.AdapterFactory";
                break;
            // Adding a channel needs both a case here and a class named AdapterFactory in that
            // channel's package that implements IAdapterFactory and has a public no-argument
            // constructor.
            case ChannelType.C_MIGU:
                className = "com.quavotor.quicksdk.apiadapter.migu.AdapterFactory";
                break;
        }

        // Starts as null so that any failure in the try block leaves null as the return value.
        IAdapterFactory factory = null;
        try {
            // Class.forName uses this class's loader and runs the target's static initializers on
            // first load. newInstance then calls the no-argument constructor, and the cast checks
            // the interface before assignment.
            factory = (IAdapterFactory)Class.forName(className).newInstance();
        } catch (Exception ex) {
            // The failure is only printed, so callers learn of it only through the null return.
            ex.printStackTrace();
        }

        return factory;
    }
}
