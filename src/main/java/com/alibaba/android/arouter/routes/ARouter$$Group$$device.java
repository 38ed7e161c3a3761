/*
 * Fills the route map with the six Bluetooth step activities of the "device" group. Their paths
 * have three segments, but the group argument is still "device", the first segment of each path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.device.step.AddBlueToothDeviceActivity;
import com.mitaza.runpay.ui.device.step.MyBlueToothDeviceActivity;
import com.mitaza.runpay.ui.device.step.StepBlueToothDataActivity;
import com.mitaza.runpay.ui.device.step.StepBlueToothOrderActivity;
import com.mitaza.runpay.ui.device.step.StepBlueToothScanActivity;
import com.mitaza.runpay.ui.device.step.StepBlueToothWarnActivity;

import java.util.Map;

/**
 * Route table for the "device" group, keyed by each exact mixed-case path.
 */
public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and stored path share the /device/step/ prefix. The stored path is the key in lowercase,
    // as in every entry here.
    atlas.put("/device/step/AddBlueToothDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, AddBlueToothDeviceActivity.class, "/device/step/addbluetoothdeviceactivity", "device", null, -1, -2147483648));
    atlas.put("/device/step/MyBlueToothDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, MyBlueToothDeviceActivity.class, "/device/step/mybluetoothdeviceactivity", "device", null, -1, -2147483648));
    // StepBlueToothDataActivity and the other step screens differ only in the last path segment,
    // so that segment alone decides which class opens.
    atlas.put("/device/step/StepBlueToothDataActivity", RouteMeta.build(RouteType.ACTIVITY, StepBlueToothDataActivity.class, "/device/step/stepbluetoothdataactivity", "device", null, -1, -2147483648));
    atlas.put("/device/step/StepBlueToothScanActivity", RouteMeta.build(RouteType.ACTIVITY, StepBlueToothScanActivity.class, "/device/step/stepbluetoothscanactivity", "device", null, -1, -2147483648));
    // The order of the puts does not affect lookups by key. The order entry follows the scan entry
    // here and would resolve the same anywhere in the list.
    atlas.put("/device/step/StepBlueToothOrderActivity", RouteMeta.build(RouteType.ACTIVITY, StepBlueToothOrderActivity.class, "/device/step/stepbluetoothorderactivity", "device", null, -1, -2147483648));
    atlas.put("/device/step/StepBlueToothWarnActivity", RouteMeta.build(RouteType.ACTIVITY, StepBlueToothWarnActivity.class, "/device/step/stepbluetoothwarnactivity", "device", null, -1, -2147483648));
  }
}
