// Stand-in for the Crumbs email relay service (a remote server that can't be had here): lists the
// aliases of the relay account that it keeps in memory; while unreachable, each call fails.
package org.gardavia.service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.gardavia.models.CrumbsEmail;
import org.gardavia.models.CrumbsEmailsListResponse;

public final class EmailRelayService {
    public boolean mReachable = true;
    /** The account's aliases, each with the domains it is used on. */
    public final List<CrumbsEmail> mEmails = new ArrayList<>();

    public synchronized CrumbsEmailsListResponse list(String domain) throws IOException {
        if (!mReachable) throw new IOException("Email relay service unreachable");
        List<String> aliases = new ArrayList<>();
        for (CrumbsEmail email : mEmails) {
            if (domain == null || email.getDomains().contains(domain)) aliases.add(email.getEmail());
        }
        return new CrumbsEmailsListResponse(aliases);
    }
}
