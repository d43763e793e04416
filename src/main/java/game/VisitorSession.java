/*
 * Builds the visitor record once per construction, from RMS storage named "visitor", and writes it
 * back straight away. A missing visitorId starts a new visitor with a random id and a count of 1.
 * Otherwise, the stored current time becomes this session's previous time and the count goes up by
 * one. fill copies the five values onto an analytics request.
 */
package game;

import java.util.Random;

/**
 * The visitor values of the analytics requests, kept in RMS: the visitor id, the first, previous
 * and current visit times (seconds) and the visit count. Each start is a new visit.
 */
public final class VisitorSession
{
    private final int visitorId;
    private final long firstVisitTime;
    private final long previousVisitTime;
    private final long currentVisitTime;
    private final int visitCount;

    VisitorSession()
    {
        final RecordStorage storage = new RecordStorage("visitor");
        currentVisitTime = System.currentTimeMillis() / 1000;
        // A stored id of Integer.MIN_VALUE is taken to mean no visitor was saved yet.
        if (storage.getInt("visitorId") == Integer.MIN_VALUE)
        {
            visitorId = Math.abs(new Random().nextInt());
            firstVisitTime = currentVisitTime;
            previousVisitTime = currentVisitTime;
            visitCount = 1;
        }
        else
        {
            visitorId = storage.getInt("visitorId");
            firstVisitTime = storage.getLong("firstVisitTime");
            // The last session's current time becomes this session's previous time: if the last
            // run stored 1000 and now is 5000, previous is 1000 and current is 5000.
            previousVisitTime = storage.getLong("currentVisitTime");
            visitCount = storage.getInt("visitCount") + 1;
        }
        // All four values are saved on every construction, so each new VisitorSession counts as
        // one more visit, for example 3 becomes 4.
        storage.putInt("visitorId", visitorId);
        storage.putLong("firstVisitTime", firstVisitTime);
        storage.putLong("currentVisitTime", currentVisitTime);
        storage.putInt("visitCount", visitCount);
        storage.save();
    }

    public final int getVisitorId()
    {
        return visitorId;
    }

    final void fill(final AnalyticsTracker2 request)
    {
        request.setRandomId(visitorId);
        request.setFirstVisitTime(firstVisitTime);
        request.setPreviousVisitTime(previousVisitTime);
        request.setCurrentVisitTime(currentVisitTime);
        request.setVisitCount(visitCount);
    }
}
