package com.lf.tempcore.tempModule.tempUtils;

/**
 * Constants of the tempcore utilities: the units that the time and memory conversions take.
 */
public class ConstUtils {

/**
 * Time units, declared from shortest to longest, so ordinal() follows duration order.
 */
    public enum TimeUnit {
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

/**
 * Memory size units, declared from smallest to largest, so ordinal() follows size order.
 */
    public enum MemoryUnit {
        // 字节
        BYTE,
        // 千字节
        KB,
        // 兆字节
        MB,
        // 十亿字节；
        GB
      }
}
