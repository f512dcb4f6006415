/*
 * Static set built once at class load by ReaderUtils.singletonSet from one DigitalWatermarking
 * ReleaseTechnicalProtection.
 */
package app.download6;

import app.instance.ReaderUtils;

import app.model.ReleaseTechnicalProtection;

import java.util.Set;

public final class WatermarkFeatures {

    public static final Set<ReleaseTechnicalProtection> DIGITAL_WATERMARKING_FEATURES = ReaderUtils.singletonSet(new ReleaseTechnicalProtection("DigitalWatermarking"));

}
