package com.belmezo.logistics.bean;

final class FullAddr {
    private FullAddr() {
    }

    /**
     * Joins the non-null parts; null when every part is null.
     */
    static String of(String... parts) {
        StringBuilder sb = null;
        for (String part : parts) {
            if (part != null) {
                if (sb == null) {
                    sb = new StringBuilder();
                }
                sb.append(part);
            }
        }
        return sb == null ? null : sb.toString();
    }
}
