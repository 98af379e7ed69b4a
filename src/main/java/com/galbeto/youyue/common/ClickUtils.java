package com.galbeto.youyue.common;

/**
 * Click throttling is image.throttle.CallThrottle; ClickUtils.shouldThrottle and
 * ClickUtils.CallThrottle.shouldThrottle are the names some screens call it by.
 */
public class ClickUtils extends com.galbeto.youyue.image.throttle.CallThrottle {

    public static class CallThrottle extends com.galbeto.youyue.image.throttle.CallThrottle {
    }
}
