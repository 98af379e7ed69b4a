package com.galbeto.youyue.common;

/**
 * Click throttling is image.throttle.CallThrottle; ClickUtils.shouldThrottle is the name the
 * screens call it by.
 */
public class ClickUtils extends com.galbeto.youyue.image.throttle.CallThrottle {
}
