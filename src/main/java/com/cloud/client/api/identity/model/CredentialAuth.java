/*
 * Holds one optional credential block for JSON binding on top of CredentialBase; callers either
 * pass a ready object or let ensureCredential create and fill one in place.
 */
package com.cloud.client.api.identity.model;

import com.cloud.client.api.CredentialBase;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.function.Consumer;

public class CredentialAuth
		extends CredentialBase
{
	@JsonProperty("credential")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private Credentials credential;

	public void setCredential(Credentials credential)
	{
		this.credential = credential;
	}

	public Credentials getCredential()
	{
		return this.credential;
	}

	// The consumer is only called when a new credential had to be created.
	public CredentialAuth ensureCredential(Consumer<Credentials> consumer)
	{
		// An existing credential is kept untouched and the consumer is skipped, so edits to it
		// must go through getCredential.
		if (this.credential == null)
		{
			consumer.accept(this.credential = new Credentials());
		}
		return this;
	}

	public CredentialAuth withCredential(Credentials credential)
	{
		this.credential = credential;
		return this;
	}
}
