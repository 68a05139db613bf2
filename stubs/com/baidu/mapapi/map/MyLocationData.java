/* Stand-in for the Baidu Map SDK (not served): the "my location" point, kept by BaiduMap. */
package com.baidu.mapapi.map;

/**
 * BaiduMap only keeps this data in this stub. The real map draws it as a location dot.
 */
public final class MyLocationData {
    final double latitude;
    final double longitude;
    final float accuracy;
    final float direction;

    MyLocationData(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
        accuracy = b.accuracy;
        direction = b.direction;
    }

    public static final class Builder {
        private double latitude;
        private double longitude;
        private float accuracy;
        private float direction;

        public final Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public final Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public final Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public final Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public final MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
