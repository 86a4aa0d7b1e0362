package com.mirolin.stickers.utility;

/**
 * An empty final class with no fields, methods or state.
 */
public final class LaunchBillingFlow$$ExternalSyntheticBackport0 {
}
