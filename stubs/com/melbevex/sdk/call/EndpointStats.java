package com.melbevex.sdk.call;


/*
 * Stand-in for the calling SDK's own EndpointStats: the statistics of one endpoint of a call.
 */
public class EndpointStats {
}
