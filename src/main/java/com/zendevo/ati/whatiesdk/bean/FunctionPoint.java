package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

/**
 * A function point of a device, as listed in DeviceVo.
 */
public class FunctionPoint implements Serializable {
}
