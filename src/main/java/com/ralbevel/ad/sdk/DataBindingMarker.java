package com.ralbevel.ad.sdk;

import androidx.databinding.BindingBuildInfo;

/**
 * dataBinding构建信息标记
 */
@BindingBuildInfo
public class DataBindingMarker {
}
