package com.bytedance.sdk.dp.internal.grid;

/** The ad cell of card style 2: the same cell as style 1's. */
class GridCardHolder extends GridAdHolder {
}
