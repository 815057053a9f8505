# Writes aapt's public.xml from R.java: each resource gets the id that R.java gives it.
BEGIN { print "<resources>" }
/ final class / { type = $5 }
/ static int / {
  name = $4
  if (type == "style") gsub(/_/, ".", name)
  printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, $6 + 0
}
END { print "</resources>" }
