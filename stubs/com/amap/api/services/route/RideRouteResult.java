/* Stand-in for the AMap search SDK's RideRouteResult: never produced, the stand-in only plans drive routes (not the real library). */
package com.amap.api.services.route;

public class RideRouteResult {
}
