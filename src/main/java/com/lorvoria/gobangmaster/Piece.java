package com.lorvoria.gobangmaster;

//棋子枚举
//一个位置有三种状态：没有，白方，黑方
enum Piece
{
    /**
     * NONE marks an empty point and is what resetBoard fills in.
     */
    NONE,
    WHITE,
    BLACK
}
