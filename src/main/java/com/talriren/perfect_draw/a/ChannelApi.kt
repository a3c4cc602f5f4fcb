/*
 * Marker type; ChannelRegistry picks a handler by which sub-interface an object implements.
 */
package com.talriren.perfect_draw.a

interface ChannelApi
