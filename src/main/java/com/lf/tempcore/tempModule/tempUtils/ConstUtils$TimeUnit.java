package com.lf.tempcore.tempModule.tempUtils;

/**
 * Time units, declared from shortest to longest, so ordinal() follows duration order.
 */
public enum ConstUtils$TimeUnit {
        // 毫秒；毫秒
        MSEC,
        // 秒；秒
        SEC,
        // 分钟；分钟
        MIN,
        // 小时；小时
        HOUR,
        // 天
        DAY,
        // 月；月
        MONTH
      }
