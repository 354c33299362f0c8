package com.JalsaTia.admin.Controller;

/**
 * What Gson reads the token server's reply into; only whether the reply parsed is used.
 */
public class TokenObject {
}
