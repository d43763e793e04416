/*
 * Collects visit and display values through package-private setters and turns them into a
 * parameter set for an AnalyticsTracker in buildParams. The setters only store values; nothing is
 * checked or built until buildParams reads every field at once, so each setter that matters must
 * run before it.
 */
package game;

public abstract class AnalyticsTracker2 {

    private String accountId;
    private int domainHash;
    private int randomId;
    private long firstVisitTime;
    private long previousVisitTime;
    private long currentVisitTime;
    private int visitCount;
    /**
     * Screen size and colour depth start at -1, meaning not provided; buildParams leaves out the
     * matching parameter while a value is still -1.
     */
    private int screenHeight = -1;
    private int screenWidth = -1;
    private int colorDepth = -1;

    final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    final void setRandomId(int randomId) {
        this.randomId = randomId;
    }

    final void setDomainHash(int domainHash) {
        this.domainHash = domainHash;
    }

    final void setFirstVisitTime(long firstVisitTime) {
        this.firstVisitTime = firstVisitTime;
    }

    final void setPreviousVisitTime(long previousVisitTime) {
        this.previousVisitTime = previousVisitTime;
    }

    final void setCurrentVisitTime(long currentVisitTime) {
        this.currentVisitTime = currentVisitTime;
    }

    final void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    final void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    final void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    final void setColorDepth(int colorDepth) {
        this.colorDepth = colorDepth;
    }

    AnalyticsTracker buildParams() {
        AnalyticsTracker response = new AnalyticsTracker();
        response.setParam("utmac", accountId);
        // Joins the visit fields with dots after the URL-encoded prefix: hash 5, random 7, times
        // 1, 2 and 3 and count 4 give __utma%3D5.7.1.2.3.4;
        response.setParam("utmcc", "__utma%3D" + domainHash + "." + randomId + "." + firstVisitTime + "." + previousVisitTime + "." + currentVisitTime + "." + visitCount + ";");
        // Both dimensions must be set; a width of 240 and a height of 320 become utmsr=240x320.
        if (screenWidth != -1 && screenHeight != -1) {
            response.setParam("utmsr", new StringBuffer().append(screenWidth).append("x").append(screenHeight).toString());
        }
        if (colorDepth != -1) {
            StringBuffer buffer = new StringBuffer();
            int bits;
            // Turns a colour count into bits per pixel, so 65536 colours give 16-bit; any count
            // not listed, including 0, gives 32-bit.
            switch (colorDepth) {
                case 2:
                    bits = 1;
                    break;
                case 4:
                    bits = 2;
                    break;
                case 16:
                    bits = 4;
                    break;
                case 256:
                    bits = 8;
                    break;
                case 65536:
                    bits = 16;
                    break;
                case 16777216:
                    bits = 24;
                    break;
                default: //for undefined or unknown colors
                    bits = 32;
                    break;
            }
            buffer.append(bits).append("-bit");
            response.setParam("utmsc", buffer.toString());
        }
        return response;
    }
}
