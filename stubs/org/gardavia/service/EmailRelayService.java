// Stand-in for the Crumbs email relay service (a remote server that can't be had here): keeps in
// memory the aliases it has made and lists them; while unreachable, each call fails.
package org.gardavia.service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.gardavia.models.CrumbsEmail;
import org.gardavia.models.CrumbsEmailsCreateResponse;
import org.gardavia.models.CrumbsEmailsListResponse;

public final class EmailRelayService {
    public boolean mReachable = true;
    private final List<CrumbsEmail> mEmails = new ArrayList<>();

    public synchronized CrumbsEmailsCreateResponse create(String domain) throws IOException {
        checkReachable();
        String alias = "alias" + (mEmails.size() + 1) + "@relay.example";
        mEmails.add(new CrumbsEmail(alias, domain == null
                ? Collections.emptySet() : Collections.singleton(domain)));
        return new CrumbsEmailsCreateResponse(alias);
    }

    public synchronized CrumbsEmailsListResponse list(String domain) throws IOException {
        checkReachable();
        List<String> aliases = new ArrayList<>();
        for (CrumbsEmail email : mEmails) {
            if (domain == null || email.getDomains().contains(domain)) aliases.add(email.getEmail());
        }
        return new CrumbsEmailsListResponse(aliases);
    }

    private void checkReachable() throws IOException {
        if (!mReachable) throw new IOException("Email relay service unreachable");
    }
}
