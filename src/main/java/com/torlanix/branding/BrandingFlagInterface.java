package com.torlanix.branding;

/**
 * Remembers whether the branding has been shown once (BrandingHelper.applyBrandingFlag).
 */
public interface BrandingFlagInterface {
    boolean isBrandingShown();

    void setBrandingShown(boolean shown);
}
