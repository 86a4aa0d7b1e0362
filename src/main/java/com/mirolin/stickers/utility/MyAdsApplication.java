package com.mirolin.stickers.utility;

public class MyAdsApplication {
}
