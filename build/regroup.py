# Regroups build/excluded-sources.txt under its reasons and writes the README's copy of the list.
import re
f = "build/excluded-sources.txt"
paths = sorted({l for l in open(f).read().split("\n") if l and not l.startswith("#")})
A = "com/ixrivik/android/"
UI = ("activity", "adapter", "fragment", "feature", "view/", "recycler", "databinding", "DataBinder",
      "DataBindingTrigger", "MainDirections", "TabletLeft", "TabletRight", "conference/ui")
groups = [
    ("Screens and views: they need the app's layouts, data-binding classes and navigation graph (the data-binding and UI issues).",
     lambda p: any(p.startswith(A + x) for x in UI)),
    ("PhoneNumberComparator and TelecomAddressComparator: nothing uses them, and they sort on an isDefault flag that neither PhoneNumber nor the server's telecom addresses carry.",
     lambda p: p.endswith("Comparator.java") and "/model/data/" in p),
    ("The comparator class that D8 desugaring generated for ConferenceChat's lambda: it imports the j$ desugar wrappers that no artifact holds and calls a method that only exists in dex; the Kotlin source holds the lambda itself.",
     lambda p: "$$Lambda$" in p),
    ("Non-UI files that name the screens, dialogs or views (MainActivity, IncomingCallActivity, InitializationActivity, AlarmMessageActivity, BaseActivity, the app's dialogs and fragments, Snackbar, CalendarStateViewModel, generated bindings, layouts), directly or through another file of this group, App and its Koin modules among them: they come in with the screens.",
     lambda p: True),
]
out = ["# First-commit sources left out of the build, one path (file or folder) under src/main/java a line,",
       "# grouped under their reason. build/android-prepare.sh copies src/main/java and stubs/ to",
       "# target/build-src, then removes these. The README shows the same list (build/regroup.py); it only shrinks."]
readme = []
left = list(paths)
for reason, pred in groups:
    sel = [p for p in left if pred(p)]
    left = [p for p in left if p not in sel]
    if not sel:
        continue
    out += ["", "# " + reason] + sel
    readme.append("- " + reason + "\n" + "\n".join("  - `" + p + "`" for p in sel))
open(f, "w").write("\n".join(out) + "\n")
r = open("README.md").read()
start = r.index("## First-commit files left out of the build")
end = r.find("\n## ", start + 5)
section = ("## First-commit files left out of the build\n\nThe build leaves these out (`build/excluded-sources.txt`, "
           "paths under `src/main/java`); the list only shrinks.\n\n" + "\n".join(readme) + "\n")
r = r[:start] + section + (r[end + 1:] if end != -1 else "")
open("README.md", "w").write(r)
