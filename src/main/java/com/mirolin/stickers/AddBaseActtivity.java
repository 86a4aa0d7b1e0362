package com.mirolin.stickers;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the ad-showing launch screen.
 */
public class AddBaseActtivity extends AppCompatActivity {
}
