package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's CBViewHolderCreator: makes one Holder per page. The type
 * parameter lets callers declare createHolder with their own holder class (or Object when raw).
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
