package com.torlanix

/** The view side of an MVP contract, paired with its presenter type [P]. */
interface BaseView<P>
