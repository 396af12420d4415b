// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder.CBViewHolderCreator): one
// Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
