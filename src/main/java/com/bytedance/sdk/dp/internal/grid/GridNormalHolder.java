package com.bytedance.sdk.dp.internal.grid;

/** The video card of card style 1: the same card as style 2's. */
class GridNormalHolder extends GridVideoHolder {
}
